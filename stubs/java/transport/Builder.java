// Stand-in for an internal class of Google's datatransport runtime that the merged handler code names; not part of the app.
package transport;

public final class Builder {

    private String backendName;
    public int priority;
    public byte[] extras;

    public Builder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public TransportContext build() {
        return new TransportContext(backendName, priority, extras);
    }

    public record TransportContext(String backendName, int priority, byte[] extras) {
    }
}
