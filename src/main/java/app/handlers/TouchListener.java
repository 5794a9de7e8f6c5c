/*
 * Intercepts touches for two targets chosen by kind. Kind 0, on the fund-transfer screen, catches
 * a press while the beneficiary list is null or empty and opens AddBeneficiaryActivity instead.
 * Any other kind only updates timing state on the target at ACTION_UP. Apart from that one
 * consumed press, every touch is passed on by returning false.
 */
package app.handlers;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.valvalia.topup.activities.beneficiary.AddBeneficiaryActivity;
import com.valvalia.topup.activities.fund_transfer.FundTransferActivity;

/** Touch listener; kind selects the handled target. */
public final class TouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: {
                FundTransferActivity activity = (FundTransferActivity) target;
                // Returning true on ACTION_DOWN means the view gets no gesture from that press.
                // Every other action, or a non-empty list, falls through to false.
                if (event.getAction() == MotionEvent.ACTION_DOWN && (activity.beneficiaries == null || activity.beneficiaries.isEmpty())) {
                    Intent intent = new Intent(activity, AddBeneficiaryActivity.class);
                    activity.startActivity(intent);
                    return true; // consume the event
                }
                return false; // for other actions, don't consume
            }
            default: {
                Q2.i_2 tracker = (Q2.i_2) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long currentTime = System.currentTimeMillis();
                    // A gap of 0 to 300 ms since o leaves m unchanged before u() runs. For
                    // example, a 200 ms gap keeps the value, while 450 ms, or a negative gap after
                    // a clock change, sets m to false.
                    if (!(currentTime - tracker.o >= 0 && currentTime - tracker.o <= 300)) {
                        tracker.m = false;
                    }
                    tracker.u();
                    tracker.m = true;
                    tracker.o = System.currentTimeMillis();
                }

                return false;
            }
        }
    }
}
