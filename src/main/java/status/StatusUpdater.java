package status;

import com.valvalia.topup.MainActivity;

/** The launcher's balance line, handed to ClickActionListener kind 19 and DelayedRunnable kind 21. */
public final class StatusUpdater {

    public final MainActivity activity;

    public StatusUpdater(MainActivity activity) {
        this.activity = activity;
    }
}
