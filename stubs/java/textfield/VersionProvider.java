// Stand-in for an internal class of Firebase Common that the merged handler code names; not part of the app.
package textfield;

import android.content.Context;

public interface VersionProvider {

    String getTargetSdkVersionString(Context context);
}
