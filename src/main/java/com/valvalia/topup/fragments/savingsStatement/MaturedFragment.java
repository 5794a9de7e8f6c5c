/*
 * Shows the matured savings list by giving the shared list fragment kind 25 and an address read
 * from native code.
 */
package com.valvalia.topup.fragments.savingsStatement;

/** The statement's matured savings (ResponseCallback kind 25). */
public class MaturedFragment extends StatementListFragment {

    static {
        // Loads the library that backs maturedSavings before address() can call it.
        System.loadLibrary("native-lib");
    }

    public MaturedFragment() {
        super(25);
    }

    @Override
    String address() {
        return maturedSavings();
    }

    private native String maturedSavings();
}
