package com.valvalia.topup.models;

/** A currency code with its flag. */
public class CurrencyItem {
    public final String code, flag;

    public CurrencyItem(String code, String flag) {
        this.code = code;
        this.flag = flag;
    }
}
