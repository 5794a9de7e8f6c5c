/*
 * Checks the withdraw screen: its back button finishes it, and each of its two routes opens a
 * form. Each form's submission is checked by the message shown and by what the server's withdrawal
 * collections hold afterwards.
 */
package com.valvalia.topup.activities.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;

import org.junit.Test;

public class WithdrawActivityTest extends AppTest {

    /**
     * Each call launches the main screen afresh and taps through to a new withdraw screen, so the
     * two halves of the second test start from separate screens.
     */
    private static WithdrawActivity open() {
        return tapOpen(launch(MainActivity.class), R.id.open_withdraw, WithdrawActivity.class);
    }

    @Test
    public void backCloses() {
        WithdrawActivity activity = open();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withdrawalsShowTheirResult() throws Exception {
        ProceedToBankWithdrawActivity bank = tapOpen(open(), R.id.to_bank, ProceedToBankWithdrawActivity.class);
        ((EditText) bank.findViewById(R.id.number_input)).setText("1002003001");
        ((EditText) bank.findViewById(R.id.amount_input)).setText("200");
        bank.findViewById(R.id.submit).performClick();
        assertEquals("Withdrawal received", shownMessage());
        assertEquals("1002003001", server.collection("bank_withdrawals").getJSONObject(0).get("account_number"));

        // The mobile form gets an amount but no number, so submitting it must be refused and leave
        // mobile_withdrawals empty.
        ProceedToMfsWithdrawActivity mfs = tapOpen(open(), R.id.to_mfs, ProceedToMfsWithdrawActivity.class);
        ((EditText) mfs.findViewById(R.id.amount_input)).setText("20");
        mfs.findViewById(R.id.submit).performClick();
        assertEquals("The number is required", shownMessage());
        assertEquals(0, server.collection("mobile_withdrawals").length());
    }
}
