// Stand-in for an internal class of androidx.core that the merged handler code names; not part of the app.
package M;

import android.content.ClipData;
import android.view.ContentInfo;

public interface e_2 {

    ClipData b();

    int d();

    ContentInfo e();

    int i();
}
