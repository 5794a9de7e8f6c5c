/*
 * Opens the loan screen and the loan records. The tests check the interest rate text, a record's
 * installments, and the not-found answer when no loans exist. After each load, the loading dialog
 * must be gone.
 */
package com.valvalia.topup.activities.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoansTest extends AppTest {

    private static LoanRecordsActivity openRecords() {
        return tapOpen(launch(MainActivity.class), R.id.open_loan_records, LoanRecordsActivity.class);
    }

    @Test
    public void showsTheInterestRate() throws Exception {
        LoanActivity activity = tapOpen(launch(MainActivity.class), R.id.open_loan, LoanActivity.class);
        // The rate field is set by the server's answer, so the test waits for it before checking
        // the "rate %" text.
        idleUntil(() -> activity.interestRate != null);
        assertEquals("9.5 %", activity.interestText.getText().toString());
    }

    @Test
    public void aRecordsTapOpensItsInstallments() throws Exception {
        LoanRecordsActivity records = openRecords();
        View first = row(records, 0);
        // Moves the clock 400 ms before checking the dialog, so a dismissal posted with a delay
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(records.loadingDialog.isShowing());
        // Tapping the first record opens its installments.
        InstallmentsActivity activity = tapOpen(records, first, InstallmentsActivity.class);
        idleUntil(() -> activity.installments.size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(activity.loadingDialog.isShowing());
        // The third of the three installments is still due.
        assertEquals("Due", activity.installments.get(2).status);
    }

    @Test
    public void noRecordsIsToldAsNotFound() throws Exception {
        // Removing the only loan makes the list answer "Data not found", and the dialog must still
        // close.
        server.collection("loans").remove(0);
        LoanRecordsActivity records = openRecords();
        idleUntil(() -> "Data not found".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(records.loadingDialog.isShowing());
    }
}
