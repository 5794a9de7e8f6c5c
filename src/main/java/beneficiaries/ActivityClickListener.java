/*
 * One listener class serves two buttons of BeneficiaryActivity, told apart by the kind given at
 * construction.
 */
package beneficiaries;

import android.content.Intent;
import android.view.View;

import com.valvalia.topup.activities.beneficiary.AddBeneficiaryActivity;
import com.valvalia.topup.activities.beneficiary.BeneficiaryActivity;

/** The beneficiary list's buttons: 0 opens the add form, 1 goes back. */
public final class ActivityClickListener implements View.OnClickListener {

    public final BeneficiaryActivity activity;
    public final int kind;

    public ActivityClickListener(BeneficiaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 opens the add form; every other kind, not just 1, finishes the screen.
        if (kind == 0) {
            activity.startActivity(new Intent(activity, AddBeneficiaryActivity.class));
        } else {
            activity.finish();
        }
    }
}
