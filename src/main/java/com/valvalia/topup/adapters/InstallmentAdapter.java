package com.valvalia.topup.adapters;

import android.content.Context;

import com.valvalia.topup.models.Installment;

import java.util.ArrayList;

/** A list of installments (of a loan or a savings plan): number, due date, amount and status. */
public class InstallmentAdapter extends NameListAdapter<Installment> {

    public InstallmentAdapter(Context context, ArrayList<Installment> installments) {
        super(installments, installment -> installment.installmentId + "  " + installment.dueDate + "\n"
                + installment.nextPay + "  " + installment.status, installment -> { });
    }
}
