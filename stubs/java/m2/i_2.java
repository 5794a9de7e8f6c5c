// Stand-in for an internal class of Google Play services Tasks that the merged handler code names; not part of the app.
package m2;

public class i_2 {

    public final Task a = new Task();

    public void a(Object result) {
        a.result = result;
    }

    public static final class Task {

        private Object result;
        private Exception exception;

        public void k(Exception exception) {
            this.exception = exception;
        }
    }
}
