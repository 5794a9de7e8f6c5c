// Stand-in for an internal class of Firebase Messaging that the merged handler code names; not part of the app.
package v3;

import android.content.Intent;

public interface j_2 {

    void a(Intent intent);
}
