package spinners;

import android.view.View;
import android.widget.AdapterView;

import com.valvalia.topup.activities.currency.CurrencyExchangeActivity;

import savings.SavingsSpinnerListener;

/**
 * A spinner's selection. kind 0: handed to the SavingsSpinnerListener in arg; kind 1: the
 * CurrencyExchangeActivity's selectedItem, from the String[] in arg (position 0, the prompt, is null).
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final Object activity;
    public final Object arg;
    public final int kind;

    public SpinnerItemSelectedListener(Object activity, Object arg, int kind) {
        this.activity = activity;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            ((SavingsSpinnerListener) arg).onSelected(position, parent.getItemAtPosition(position).toString());
        } else {
            ((CurrencyExchangeActivity) activity).selectedItem = position == 0 ? null : ((String[]) arg)[position];
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
