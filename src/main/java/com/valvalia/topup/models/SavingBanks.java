package com.valvalia.topup.models;

/** A bank that offers savings, with its yearly profit. */
public class SavingBanks {
    public int id;
    public String name, logo, profit;
}
