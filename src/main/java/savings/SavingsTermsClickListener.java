/*
 * Back closes SavingsTermsActivity; the other button only makes balanceText visible and loads
 * nothing itself.
 */
package savings;

import android.view.View;

import com.valvalia.topup.activities.savings.SavingsTermsActivity;

/** SavingsTermsActivity's buttons: 0 shows the balance, 1 back. */
public final class SavingsTermsClickListener implements View.OnClickListener {

    public final SavingsTermsActivity activity;
    public final int kind;

    public SavingsTermsClickListener(SavingsTermsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.balanceText.setVisibility(View.VISIBLE);
        } else {
            activity.finish();
        }
    }
}
