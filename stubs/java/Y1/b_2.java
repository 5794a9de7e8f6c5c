// Stand-in for an internal class of Firebase Common that the merged handler code names; not part of the app.
package Y1;

public abstract class b_2 {

    public Object f;

    public abstract void J(Exception exception);
}
