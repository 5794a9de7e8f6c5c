/*
 * Keeps the exchange activity's currency pair in step with its two spinners. A selection stores
 * the chosen code as the source or target currency by kind, then recomputes the conversion.
 */
package exchange;

import android.view.View;
import android.widget.AdapterView;

import com.valvalia.topup.activities.currency.CurrencyExchangeActivity;
import com.valvalia.topup.models.CurrencyItem;

/** The exchange screen's currency spinners: 0 sets the source currency, 1 the target; then converts. */
public final class SpinnerListener implements AdapterView.OnItemSelectedListener {

    public final CurrencyExchangeActivity activity;
    public final int kind;

    public SpinnerListener(CurrencyExchangeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.currencies, so the spinner must show that same list in the
        // same order.
        String code = ((CurrencyItem) activity.currencies.get(position)).code;
        if (kind == 0) {
            activity.fromCurrency = code;
        } else {
            activity.toCurrency = code;
        }
        // Converts after every selection, so the converted amount always reflects the current
        // pair.
        CurrencyExchangeActivity.convertAmount(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
