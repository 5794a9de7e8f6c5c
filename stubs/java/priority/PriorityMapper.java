// Stand-in for an internal class of Google's datatransport runtime that the merged handler code names; not part of the app.
package priority;

public final class PriorityMapper {

    public static int fromValue(int value) {
        return value;
    }
}
