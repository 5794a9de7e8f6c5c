// Stand-in for an internal class of androidx.appcompat that the merged handler code names; not part of the app.
package k;

public class A0_2 {

    public p0_2 h;
}
