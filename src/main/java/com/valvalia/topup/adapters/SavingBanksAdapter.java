package com.valvalia.topup.adapters;

import android.content.Context;

import com.valvalia.topup.models.SavingBanks;

import java.util.ArrayList;

import savings.BankSelectListener;

/** The banks offering savings, each with its yearly profit; a tap goes to the listener. */
public class SavingBanksAdapter extends NameListAdapter<SavingBanks> {

    public SavingBanksAdapter(Context context, ArrayList<SavingBanks> banks, BankSelectListener listener) {
        super(banks, bank -> bank.name + "\n" + bank.profit + "%", listener::onBankSelected);
    }
}
