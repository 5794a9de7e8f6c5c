/*
 * A generic spinner adapter that shows each item by the text from the label function instead of
 * its toString. The closed spinner and its drop-down use the same view.
 */
package com.valvalia.topup.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.function.Function;

/** Spinner adapter showing each item by the text that label gives it. */
public class NameSpinnerAdapter<T> extends ArrayAdapter<T> {

    public final Function<T, String> label;

    public NameSpinnerAdapter(Context context, List<T> items, Function<T, String> label) {
        // simple_spinner_dropdown_item is used both for the selected view and for the drop-down
        // rows.
        super(context, android.R.layout.simple_spinner_dropdown_item, items);
        this.label = label;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and fills it with toString. The label then
        // overwrites that text.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(label.apply(getItem(position)));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down rows come from getView, so they carry the same labelled text.
        return getView(position, convertView, parent);
    }
}
