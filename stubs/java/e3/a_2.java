// Stand-in for an internal class of Firebase Common that the merged handler code names; not part of the app.
package e3;

import android.os.StrictMode;

public final class a_2 {

    public int c;
    public StrictMode.ThreadPolicy d;
}
