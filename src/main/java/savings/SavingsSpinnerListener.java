/*
 * Stores SavingsTermsActivity's amount and frequency choices and starts SavingsOverviewActivity as
 * soon as a selection leaves all three terms set. The duration comes from the activity's own
 * spinner, and the amount comes from the typed field, or else from the amount spinner.
 */
package savings;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvalia.topup.activities.savings.SavingsOverviewActivity;
import com.valvalia.topup.activities.savings.SavingsTermsActivity;

import requests.SavingsErrorListener;

/**
 * SavingsTermsActivity's choices. Role 0: the balance request's error listener; 1: the amount
 * spinner; 2: the frequency spinner. Once duration, frequency and amount are chosen, the overview opens.
 */
public final class SavingsSpinnerListener implements Response.ErrorListener {

    public final SavingsTermsActivity activity;
    public final int role;

    public SavingsSpinnerListener(SavingsTermsActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SavingsErrorListener.tell(error, activity.responseMessage, null);
    }

    /** A spinner's selection; position 0 is the prompt, which chooses nothing. */
    public void onSelected(int position, String value) {
        SavingsTermsActivity a = activity;
        // Choosing the prompt clears the stored value, so the check below treats that term as
        // unset.
        String chosen = position > 0 ? value : "";
        if (role == 1) {
            a.amountValue = chosen;
        } else {
            a.frequencyValue = chosen;
        }
        // Typed text takes precedence over the amount spinner: typing 500 while the spinner holds
        // 1000 sends a deposit of 500.
        String amount = a.amountInput.getText().toString().trim();
        if (amount.isEmpty()) {
            amount = a.amountValue;
        }
        // The overview opens again on every later selection for as long as all three terms stay
        // set.
        if (a.durationSpinner.getSelectedItemPosition() > 0 && !a.frequencyValue.isEmpty() && !amount.isEmpty()) {
            a.startActivity(new Intent(a, SavingsOverviewActivity.class)
                    .putExtra("profit", a.getIntent().getStringExtra("profit"))
                    .putExtra("duration", a.durationValue)
                    .putExtra("dps_type", a.frequencyValue)
                    .putExtra("deposit", amount));
        }
    }
}
