package com.valvalia.topup.models;

/** A mobile wallet that money can be added through. */
public class MobileGateway {
    public int id;
    public String name, number, type, logo;
}
