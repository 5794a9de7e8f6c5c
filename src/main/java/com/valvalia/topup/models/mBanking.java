package com.valvalia.topup.models;

/** A mobile banking provider. */
public class mBanking {
    public int id;
    public String name, logo;
}
