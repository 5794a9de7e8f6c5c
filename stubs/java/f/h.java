// Stand-in for an internal class of androidx.appcompat that the merged handler code names; not part of the app.
package f;

import java.util.ArrayList;
import java.util.List;

public class h {

    public final LifecycleRegistry f_3 = new LifecycleRegistry();

    public static final class LifecycleRegistry {

        private final List<androidx.activity.h> observers = new ArrayList<>();

        public void a(androidx.activity.h observer) {
            observers.add(observer);
        }
    }
}
