// Stand-in for an internal class of androidx.core that the merged handler code names; not part of the app.
package M;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewTagStore {

    public static final WeakHashMap<View, Object> tags = new WeakHashMap<>();
}
