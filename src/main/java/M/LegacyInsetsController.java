package M;

import android.view.Window;

import c2.InsetsControllerCompat;

/**
 * Below API 26 the status bar appearance cannot be changed, so this does nothing.
 */
public final class LegacyInsetsController extends InsetsControllerCompat {

    public final Window window;
    public final InsetsControllerHelper helper;

    public LegacyInsetsController(Window window, InsetsControllerHelper helper) {
        this.window = window;
        this.helper = helper;
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
    }
}
