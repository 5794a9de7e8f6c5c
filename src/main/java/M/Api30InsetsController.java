/*
 * Turns the light status bar appearance on or off through the platform WindowInsetsController
 * passed in at construction.
 */
package M;

import android.view.Window;
import android.view.WindowInsetsController;

import c2.InsetsControllerCompat;

/**
 * API 30 and up: the platform's WindowInsetsController sets the status bar appearance.
 */
public final class Api30InsetsController extends InsetsControllerCompat {

    public final WindowInsetsController controller;
    public final InsetsControllerHelper helper;
    public Window window;

    public Api30InsetsController(WindowInsetsController controller, InsetsControllerHelper helper) {
        this.controller = controller;
        this.helper = helper;
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        // The mask limits the change to the light-status bit: true sets it, false passes 0 for
        // that bit and clears it, and other appearance bits stay as they were.
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }
}
