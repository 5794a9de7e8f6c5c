package c2;

/**
 * The system bar appearance of a window, done the way the running API level allows.
 */
public abstract class InsetsControllerCompat {

    public abstract void setAppearanceLightStatusBars(boolean light);
}
