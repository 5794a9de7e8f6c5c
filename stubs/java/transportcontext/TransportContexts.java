// Stand-in for an internal class of Google's datatransport runtime that the merged handler code names; not part of the app.
package transportcontext;

import transport.Builder;

public final class TransportContexts {

    public static Builder builder() {
        return new Builder();
    }
}
