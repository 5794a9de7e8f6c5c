// Stand-in for an internal class of androidx.core that the merged handler code names; not part of the app.
package C;

import android.graphics.Typeface;

public interface b_2 {

    void h(Typeface typeface);
}
