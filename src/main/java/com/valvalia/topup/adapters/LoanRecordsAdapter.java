/*
 * Lists the user's loans through NameListAdapter. Each row's text comes from the loan_record_row
 * string filled with five fields. A tap on a row goes to a ClickActionListener with code 15 and
 * this adapter, not to the base class's onTap.
 */
package com.valvalia.topup.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ClickActionListener;

import com.valvalia.topup.R;
import com.valvalia.topup.models.LoanRecords;

import java.util.List;

/** The user's loans, one line each; a tap opens the installments (ClickActionListener 15). */
public class LoanRecordsAdapter extends NameListAdapter<LoanRecords> {

    public final Context context;

    public LoanRecordsAdapter(Context context, List<LoanRecords> records) {
        // onTap is null here. The listener the base class installs is overwritten in
        // onBindViewHolder below, so the null is never called.
        super(records, r -> context.getString(R.string.loan_record_row, r.amount, r.totalAmount, r.paidInstallment, r.installments, r.status), null);
        // Assigned after super, so the label lambda uses the constructor parameter, not this
        // field.
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This must run after super.onBindViewHolder: the base class installs its own listener
        // there, and the later call replaces it.
        holder.itemView.setOnClickListener(new ClickActionListener(15, this));
    }
}
