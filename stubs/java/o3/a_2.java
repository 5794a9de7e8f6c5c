// Stand-in for an internal class of Firebase Components that the merged handler code names; not part of the app.
package o3;

public interface a_2 {

    Object get();
}
