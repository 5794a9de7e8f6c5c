package com.valvalia.topup.adapters;

import android.content.Context;

import com.valvalia.topup.models.SavingBanks;

import java.util.ArrayList;

import G0.BankSelectListener;

/** The banks offering savings, each with its yearly profit; a tap goes to the listener. */
public class SavingBanksAdapter extends TextRowAdapter<SavingBanks> {

    public final BankSelectListener listener;

    public SavingBanksAdapter(Context context, ArrayList<SavingBanks> banks, BankSelectListener listener) {
        super(context, banks);
        this.listener = listener;
    }

    @Override
    protected String text(SavingBanks bank) {
        return bank.name + "\n" + bank.profit + "%";
    }

    @Override
    protected void onRowClick(SavingBanks bank) {
        listener.onBankSelected(bank);
    }
}
