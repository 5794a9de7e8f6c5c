// Stand-in for an internal class of Firebase Components that the merged handler code names; not part of the app.
package d3;

import o3.a_2;

public final class p_2 {

    public static final a_2 d = () -> null;

    public Object a;
    public a_2 b = d;
}
