// Stand-in for an internal class of OkHttp that the merged handler code names; not part of the app.
package G4;

import java.util.concurrent.TimeUnit;

public final class j_2 {

    private final Object taskRunner;
    private final TimeUnit timeUnit;

    public j_2(Object taskRunner, TimeUnit timeUnit) {
        this.taskRunner = taskRunner;
        this.timeUnit = timeUnit;
    }
}
