/*
 * Immutable record of one beneficiary; the constructor sets all nine final fields, and none can
 * change afterward.
 */
package com.valvalia.topup.models;

/** Someone the user sends money to. */
public class Beneficiary {
    public final int id;
    public final String accountNumber, beneficiaryName, bankName, country, districtName, branchName, routingNumber, phoneNumber;

    /**
     * Arguments follow the field order; all but id are Strings, so two swapped arguments still
     * compile.
     */
    public Beneficiary(int id, String accountNumber, String beneficiaryName, String bankName, String country,
                       String districtName, String branchName, String routingNumber, String phoneNumber) {
        this.id = id;
        this.accountNumber = accountNumber;
        this.beneficiaryName = beneficiaryName;
        this.bankName = bankName;
        this.country = country;
        this.districtName = districtName;
        this.branchName = branchName;
        this.routingNumber = routingNumber;
        this.phoneNumber = phoneNumber;
    }
}
