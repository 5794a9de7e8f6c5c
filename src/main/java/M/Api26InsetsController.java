/*
 * Turns the light status bar appearance on or off by editing the decor view's system UI visibility
 * flags, reached through the shared InsetsControllerHelper; the window is stored but never read
 * here.
 */
package M;

import android.view.View;
import android.view.Window;

import c2.InsetsControllerCompat;

/**
 * API 26 to 29: the decor view's SYSTEM_UI_FLAG_LIGHT_STATUS_BAR sets the status bar appearance.
 */
public final class Api26InsetsController extends InsetsControllerCompat {

    public final Window window;
    public final InsetsControllerHelper helper;

    public Api26InsetsController(Window window, InsetsControllerHelper helper) {
        this.window = window;
        this.helper = helper;
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        // The flags are read first so that only the light-status bit changes and any other
        // visibility flags already set survive the write.
        int flags = helper.view.getSystemUiVisibility();
        helper.view.setSystemUiVisibility(light
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
