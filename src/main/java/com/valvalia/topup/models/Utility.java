package com.valvalia.topup.models;

/** A utility whose bill can be paid. */
public class Utility {
    public String code, name;
}
