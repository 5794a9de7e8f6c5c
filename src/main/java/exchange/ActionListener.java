package exchange;

import android.view.View;
import android.widget.Toast;

import com.valvalia.topup.R;
import com.valvalia.topup.activities.currency.CurrencyExchangeActivity;
import com.valvalia.topup.utils.SafeAmountField;

import org.json.JSONException;

import static forms.EditTextHelper.textOf;

/**
 * The exchange screen's buttons: 0 back; 1 send, once the amount (at least its minimum), the number and a
 * converted amount (both currencies with a rate) are there.
 */
public final class ActionListener implements View.OnClickListener {

    public final CurrencyExchangeActivity activity;
    public final int kind;

    public ActionListener(CurrencyExchangeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CurrencyExchangeActivity a = activity;
        if (kind == 0) {
            a.finish();
        } else if (SafeAmountField.amountOf(a.amountField) == null) {
            a.amountField.setError(a.getString(R.string.invalid_amount));
        } else if (textOf(a.sendAmountField).isEmpty()) {
            a.sendAmountField.setError(a.getString(R.string.required));
        } else if (textOf(a.convertedField).isEmpty()) {
            // messageView tells why there is no converted amount (no currencies, or no rate for the pair).
            Toast.makeText(a, a.messageView.getText(), Toast.LENGTH_SHORT).show();
        } else {
            a.loading.show();
            try {
                a.sendExchange(textOf(a.sendAmountField), textOf(a.amountField), textOf(a.convertedField),
                        a.fromCurrency, a.toCurrency);
            } catch (JSONException e) {
                throw new IllegalStateException(e); // string values never fail
            }
        }
    }
}
