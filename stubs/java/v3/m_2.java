// Stand-in for an internal class of Firebase Messaging that the merged handler code names; not part of the app.
package v3;

import java.io.IOException;

public interface m_2 {

    Object n() throws IOException;
}
