// Stand-in for an internal class of androidx.core that the merged handler code names; not part of the app.
package M;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {

    f_2 c();

    void g(Bundle extras);

    void h(Uri linkUri);

    void j(int flags);
}
