package com.valvalia.topup.models;

/** A bank that a transfer can go to. */
public class Banks {
    public int id;
    public String name, logo;
}
