package M;

import android.view.View;

/**
 * Holds the decor view of a window for the insets controllers.
 */
public final class InsetsControllerHelper {

    public final View view;

    public InsetsControllerHelper(View view) {
        this.view = view;
    }
}
