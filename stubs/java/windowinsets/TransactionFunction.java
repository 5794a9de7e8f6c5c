// Stand-in for an internal class of Google's datatransport runtime that the merged handler code names; not part of the app.
package windowinsets;

public interface TransactionFunction {

    Object loadTransportContexts(Object db);
}
