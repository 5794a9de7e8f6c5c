// Stand-in for an internal class of OkHttp that the merged handler code names; not part of the app.
package D4;

import java.util.concurrent.ThreadFactory;

public final class a_2 implements ThreadFactory {

    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
