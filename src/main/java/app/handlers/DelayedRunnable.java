/*
 * Runs a deferred UI step, chosen by kind, on the object passed as target. Kinds 3 to 7 expect a
 * ResponseCallback whose own target is the matching loans or savings screen, and they close that
 * screen's loadingDialog. Kind 21 expects a StatusUpdater and restores its launcher's balance
 * line. Any other kind does nothing.
 */
package app.handlers;

import app.callback.ResponseCallback;

import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;
import com.valvalia.topup.activities.loans.InstallmentsActivity;
import com.valvalia.topup.activities.loans.LoanRecordsActivity;
import com.valvalia.topup.activities.savings.SavingsActivity;
import com.valvalia.topup.activities.savings.SavingsInstallmentActivity;
import com.valvalia.topup.activities.savings.SavingsStatementActivity;

import status.StatusUpdater;

/**
 * Posted runnable: kinds 3-7 dismiss the loading dialog of the screen a ResponseCallback serves;
 * kind 21 hides the launcher's balance again.
 */
public final class DelayedRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // The casts happen only when run, so a kind paired with the wrong target type throws
        // ClassCastException here rather than when the runnable is built.
        switch (kind) {
            case 3:
                ((InstallmentsActivity) ((ResponseCallback) target).target).loadingDialog.dismiss();
                break;
            case 4:
                ((LoanRecordsActivity) ((ResponseCallback) target).target).loadingDialog.dismiss();
                break;
            case 5:
                ((SavingsActivity) ((ResponseCallback) target).target).loadingDialog.dismiss();
                break;
            case 6:
                ((SavingsInstallmentActivity) ((ResponseCallback) target).target).loadingDialog.dismiss();
                break;
            case 7:
                ((SavingsStatementActivity) ((ResponseCallback) target).target).loadingDialog.dismiss();
                break;
            case 21: {
                MainActivity activity = ((StatusUpdater) target).activity;
                // Puts back the balance_hint text and sets canShowStatus to true, the value
                // MainActivity starts with.
                activity.statusText.setText(R.string.balance_hint);
                activity.canShowStatus = true;
                break;
            }
        }
    }
}
