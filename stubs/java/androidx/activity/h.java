// Stand-in for an internal class of androidx.activity that the merged handler code names; not part of the app.
package androidx.activity;

public final class h {

    private final E_2 dispatcher;
    private final f.h owner;

    public h(E_2 dispatcher, f.h owner) {
        this.dispatcher = dispatcher;
        this.owner = owner;
    }
}
