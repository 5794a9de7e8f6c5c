/*
 * A spinner adapter for CurrencyItem that builds its own TextView rows instead of inflating the
 * layout resource passed in. The closed spinner and its drop-down show the same view, holding the
 * currency code.
 */
package com.valvalia.topup.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvalia.topup.models.CurrencyItem;

import java.util.List;

/** Spinner adapter for currencies: each row (and drop-down row) is a text view showing the code. */
public class CurrencyAdapter extends ArrayAdapter<CurrencyItem> {

    public CurrencyAdapter(Context context, int resource, List<CurrencyItem> currencies) {
        super(context, resource, currencies);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is already a TextView. Otherwise a bare TextView is
        // created, so the constructor's resource is never inflated here.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        // These are raw pixels, not dp, so the padding looks smaller on denser screens.
        row.setPadding(24, 24, 24, 24);
        row.setText(getItem(position).code);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down rows come from getView, so they look exactly like the closed spinner.
        return getView(position, convertView, parent);
    }
}
