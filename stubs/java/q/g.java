// Stand-in for an internal class of androidx.concurrent (concurrent-futures) that the merged handler code names; not part of the app.
package q;

public abstract class g {

    public static final Object l = new Object();
    public static final AtomicHelper k = new AtomicHelper();

    private Object value;

    public static void c(g future) {
    }

    public static final class AtomicHelper {

        public boolean g(g future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }
}
