package com.valvalia.topup.models;

/** One loan of the user. */
public class LoanRecords {
    public int amount;
    public String installments, status, totalAmount, paidInstallment;
    public double perInstallment;
}
