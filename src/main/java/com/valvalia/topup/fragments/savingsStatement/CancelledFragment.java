/*
 * Shows the cancelled savings list by giving the shared list fragment kind 24 and an address read
 * from native code.
 */
package com.valvalia.topup.fragments.savingsStatement;

/** The statement's cancelled savings (ResponseCallback kind 24). */
public class CancelledFragment extends StatementListFragment {

    static {
        // Loads the library that backs cancelledSavings; it must be loaded before address() is
        // first called.
        System.loadLibrary("native-lib");
    }

    public CancelledFragment() {
        super(24);
    }

    @Override
    String address() {
        return cancelledSavings();
    }

    private native String cancelledSavings();
}
