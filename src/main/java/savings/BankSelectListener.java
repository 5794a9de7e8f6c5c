/*
 * Opens SavingsTermsActivity from SavingsTypeActivity for the tapped bank, passing only its profit
 * as the profit extra; SavingsSpinnerListener later forwards that same extra to the overview.
 */
package savings;

import android.content.Intent;

import com.valvalia.topup.activities.savings.SavingsTermsActivity;
import com.valvalia.topup.activities.savings.SavingsTypeActivity;
import com.valvalia.topup.models.SavingBanks;

/** A tapped savings bank opens the terms screen with that bank's profit. */
public final class BankSelectListener {

    public final SavingsTypeActivity activity;

    public BankSelectListener(SavingsTypeActivity activity) {
        this.activity = activity;
    }

    public void onBankSelected(SavingBanks bank) {
        activity.startActivity(new Intent(activity, SavingsTermsActivity.class).putExtra("profit", bank.profit));
    }
}
