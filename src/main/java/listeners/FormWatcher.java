/*
 * Calls back into a form's screen after each text change, chosen by kind. Kind 5 refreshes the add
 * beneficiary submit button, and kinds 20 and 21 recompute the bank and mobile add money totals.
 * Every other kind converts the exchange amount.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.valvalia.topup.activities.addmoney.BankAddMoneyActivity;
import com.valvalia.topup.activities.addmoney.MfsAddMoneyActivity;
import com.valvalia.topup.activities.beneficiary.AddBeneficiaryActivity;
import com.valvalia.topup.activities.currency.CurrencyExchangeActivity;

/**
 * Follows a form's typing: 5 updates the add beneficiary submit button, 20 and 21 the bank and mobile add money
 * totals, 6 converts the exchange amount.
 */
public final class FormWatcher implements TextWatcher {

    public final int kind;
    public final Object activity;

    public FormWatcher(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Only afterTextChanged acts; TextWatcher requires these two empty callbacks.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 5) {
            ((AddBeneficiaryActivity) activity).updateSubmitButton();
        } else if (kind == 20) {
            BankAddMoneyActivity.refreshTotal((BankAddMoneyActivity) activity);
        } else if (kind == 21) {
            MfsAddMoneyActivity.refreshTotal((MfsAddMoneyActivity) activity);
        } else {
            // Any kind other than 5, 20 or 21 lands here, so activity must then be a
            // CurrencyExchangeActivity or the cast throws ClassCastException.
            CurrencyExchangeActivity.convertAmount((CurrencyExchangeActivity) activity);
        }
    }
}
