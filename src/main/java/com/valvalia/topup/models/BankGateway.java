package com.valvalia.topup.models;

/** A bank account that money can be added through. */
public class BankGateway {
    public int id;
    public String name, holderName, holderNumber, ibn, branch, country, logo;
}
