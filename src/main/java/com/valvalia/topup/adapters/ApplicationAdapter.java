/*
 * Lists savings applications by reusing NameListAdapter with a label built from eight fields.
 */
package com.valvalia.topup.adapters;

import com.valvalia.topup.models.SoModel;

import java.util.ArrayList;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Savings applications, one row each with the details the server gave. */
public class ApplicationAdapter extends NameListAdapter<SoModel> {

    public ApplicationAdapter(ArrayList<SoModel> applications) {
        // Null fields are dropped before joining. So an application with only bankName and status
        // set shows two lines, not eight. The tap consumer does nothing.
        super(applications, a -> Stream.of(a.bankName, a.savingsType, a.savingsTerm, a.perInstallment, a.applicationDate,
                a.matureDate, a.status, a.reason).filter(Objects::nonNull).collect(Collectors.joining("\n")), a -> { });
    }
}
