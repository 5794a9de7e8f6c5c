/*
 * A generic RecyclerView adapter that shows each item as one line of text from the label function
 * and hands a tapped item to onTap. Most list adapters here extend or reuse it, supplying only
 * those two functions.
 */
package com.valvalia.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/** RecyclerView adapter showing each item as one line of text; a tap hands the item to onTap. */
public class NameListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference. Callers change the list and then must notify the adapter.
     */
    public final List<T> items;
    public final Function<T, String> label;
    public final Consumer<T> onTap;

    public NameListAdapter(List<T> items, Function<T, String> label, Consumer<T> onTap) {
        this.items = items;
        this.label = label;
        this.onTap = onTap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 is a lone TextView, which onBindViewHolder relies on when it casts
        // itemView.
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created.
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        ((TextView) holder.itemView).setText(label.apply(item));
        // The listener captures the item, not the position. onTap must be non-null unless a
        // subclass replaces this listener, as LoanRecordsAdapter does.
        holder.itemView.setOnClickListener(v -> onTap.accept(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
