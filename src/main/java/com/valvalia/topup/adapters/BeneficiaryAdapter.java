/*
 * Binds Beneficiary objects to rows inflated from item_beneficiary. Each row shows the name, then
 * the bank and account number on one line, and has a delete button. Tapping delete hands that
 * row's beneficiary to the AdapterCallback. The adapter neither removes the item from its list nor
 * refreshes itself, so the callback owner must do both.
 */
package com.valvalia.topup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvalia.topup.R;
import com.valvalia.topup.models.Beneficiary;

import java.util.List;

import beneficiaries.AdapterCallback;

/** The beneficiary list: name, bank and account on each row, and a delete button. */
public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.Row> {

    public final Context context;
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so the
     * adapter must be notified after any change.
     */
    public final List<Beneficiary> beneficiaries;
    public final AdapterCallback callback;

    public BeneficiaryAdapter(Context context, List<Beneficiary> beneficiaries, AdapterCallback callback) {
        this.context = context;
        this.beneficiaries = beneficiaries;
        this.callback = callback;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // applies its layout params.
        return new Row(LayoutInflater.from(context).inflate(R.layout.item_beneficiary, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        Beneficiary beneficiary = beneficiaries.get(position);
        row.name.setText(beneficiary.beneficiaryName);
        // Joined with a single space. A null bank or account number prints as the text "null".
        row.details.setText(beneficiary.bankName + " " + beneficiary.accountNumber);
        // The listener captures the beneficiary rather than the position, and every bind replaces
        // it, so a recycled row never deletes its previous item.
        row.delete.setOnClickListener(v -> callback.delete(beneficiary));
    }

    @Override
    public int getItemCount() {
        return beneficiaries.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class Row extends RecyclerView.ViewHolder {
        public final TextView name, details;
        public final View delete;

        public Row(View view) {
            super(view);
            name = view.findViewById(R.id.beneficiaryName);
            details = view.findViewById(R.id.beneficiaryDetails);
            delete = view.findViewById(R.id.delete);
        }
    }
}
