// Stand-in for an internal class of androidx.core that the merged handler code names; not part of the app.
package M;

public final class f_2 {

    private final e_2 compat;

    public f_2(e_2 compat) {
        this.compat = compat;
    }
}
