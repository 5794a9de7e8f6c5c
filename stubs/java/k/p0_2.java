// Stand-in for an internal class of androidx.appcompat that the merged handler code names; not part of the app.
package k;

public class p0_2 {

    private boolean listSelectionHidden;

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
