// Stand-in for an internal class of an unidentified library (only its provider interface is named) that the merged handler code names; not part of the app.
package I1;

public interface b_2 {

    Object get();
}
