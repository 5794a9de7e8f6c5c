// Stand-in for an internal class of OkHttp that the merged handler code names; not part of the app.
package F4;

public final class c_2 {

    public static final c_2 h = new c_2();
}
