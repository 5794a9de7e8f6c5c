/*
 * Mutable savings application; the statement lists hold these.
 */
package com.valvalia.topup.models;

/** A savings application. */
public class SoModel {
    public int id;
    public String applicationDate, bankName, logo, perInstallment, savingsTerm, savingsType, matureDate, status, reason;
}
