package com.valvalia.topup.models;

/** A country with its currency; items tells what it offers. */
public class Country {
    public final int id;
    public final String name, currency, flag, items;

    public Country(int id, String name, String currency, String flag, String items) {
        this.id = id;
        this.name = name;
        this.currency = currency;
        this.flag = flag;
        this.items = items;
    }
}
