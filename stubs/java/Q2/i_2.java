// Stand-in for an internal class of Material Components that the merged handler code names; not part of the app.
package Q2;

public abstract class i_2 {

    public long o;
    public boolean m;

    public abstract void u();
}
