package com.valvalia.topup.models;

/** One installment of a loan or a savings plan. */
public class Installment {
    public String installmentId, dueDate, status;
    public int nextPay;
}
