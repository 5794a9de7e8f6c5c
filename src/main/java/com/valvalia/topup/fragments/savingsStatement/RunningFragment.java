/*
 * Shows the running savings list with kind 0, which ResponseCallback handles as its default case,
 * and an address read from native code.
 */
package com.valvalia.topup.fragments.savingsStatement;

/** The statement's running savings (ResponseCallback's default case). */
public class RunningFragment extends StatementListFragment {

    static {
        // Loads the library that backs runningSavings before address() can call it.
        System.loadLibrary("native-lib");
    }

    public RunningFragment() {
        super(0);
    }

    @Override
    String address() {
        return runningSavings();
    }

    private native String runningSavings();
}
