/*
 * Turns a click into one of many fixed actions, chosen by kind and applied to target, whose
 * runtime type must match that branch. Most branches close an activity. The others invoke a
 * callback, clear a text field, toggle password masking, open the next screen of the
 * password-reset or loan flow, or show a status message once and post a delayed follow-up. Both
 * fields are set once in the constructor and read on every click.
 */
package app.handlers;

import textfield.ClearableEditor;
import textfield.ActionHandler;
import textfield.PasswordToggle;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvalia.topup.MainActivity;
import com.valvalia.topup.activities.addmoney.AddMoneyActivity;
import com.valvalia.topup.activities.beneficiary.AddBeneficiaryActivity;
import com.valvalia.topup.activities.card.CardActivity;
import com.valvalia.topup.activities.drive.DriveActivity;
import com.valvalia.topup.activities.fund_transfer.FundCountryActivity;
import com.valvalia.topup.activities.fund_transfer.FundTransferBankActivity;
import com.valvalia.topup.activities.loans.InstallmentsActivity;
import com.valvalia.topup.activities.loans.LoanRecordsActivity;
import com.valvalia.topup.activities.mbanking.MBankingActivity;
import com.valvalia.topup.activities.mbanking.MfsCountryActivity;
import com.valvalia.topup.activities.savings.SavingsInstallmentActivity;
import com.valvalia.topup.activities.savings.SavingsStatementActivity;
import com.valvalia.topup.activities.savings.SavingsTypeActivity;
import com.valvalia.topup.activities.utility.UtilityCountryActivity;
import com.valvalia.topup.activities.withdraw.WithdrawActivity;
import com.valvalia.topup.adapters.LoanRecordsAdapter;
import com.valvalia.topup.auth.ForgotActivity;
import com.valvalia.topup.auth.NewPasswordSetupActivity;
import com.valvalia.topup.auth.VerifyOtpActivity;
import com.google.android.material.datepicker.l_2;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;

import app.handlers.UiRunnable;
import kotlin.jvm.functions.Function1;
import status.StatusUpdater;

/**
 * Each branch casts target to its own type, so a mismatched kind and target pair throws
 * ClassCastException on the first click, not at construction.
 */
public final class ClickActionListener implements View.OnClickListener {
    // kind selects the action performed on target
    public final int kind;
    public final Object target;

    public ClickActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        final int i = this.kind;
        // Values 23 and above, and negative values, fall to the default branch, which expects a
        // DriveActivity.
        switch (i) {
            case 0: {
                int marker = FundCountryActivity.classInitMarker;
                ((FundCountryActivity) obj).finish();
                return;
            }
            case 1: {
                int marker = FundTransferBankActivity.classInitMarker;
                ((FundTransferBankActivity) obj).finish();
                return;
            }
            case 2: {
                int marker = ChipNavigationBar.D;
                ((Function1) obj).invoke(view);
                return;
            }
            case 3: {
                int marker = InstallmentsActivity.classInitMarker;
                ((InstallmentsActivity) obj).finish();
                return;
            }
            case 4: {
                int marker = LoanRecordsActivity.classInitMarker;
                ((LoanRecordsActivity) obj).finish();
                return;
            }
            case 5: {
                int marker = MBankingActivity.classInitMarker;
                ((MBankingActivity) obj).finish();
                return;
            }
            case 6: {
                int marker = MfsCountryActivity.classInitMarker;
                ((MfsCountryActivity) obj).finish();
                return;
            }
            case 7: {
                int marker = SavingsInstallmentActivity.classInitMarker;
                ((SavingsInstallmentActivity) obj).finish();
                return;
            }
            case 8: {
                int marker = SavingsStatementActivity.classInitMarker;
                ((SavingsStatementActivity) obj).finish();
                return;
            }
            case 9: {
                int marker = SavingsTypeActivity.classInitMarker;
                ((SavingsTypeActivity) obj).finish();
                return;
            }
            case 10: {
                int marker = UtilityCountryActivity.classInitMarker;
                ((UtilityCountryActivity) obj).finish();
                return;
            }
            case 11: {
                int marker = WithdrawActivity.classInitMarker;
                ((WithdrawActivity) obj).getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 12: {
                // Clearing needs the editor's EditText; when that is null the click does nothing,
                // and refreshState is skipped too.
                ClearableEditor clearableEditor = (ClearableEditor) obj;
                EditText editText = clearableEditor.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Clears the existing Editable in place rather than replacing it with a
                        // new buffer.
                        text.clear();
                    }
                    // Called after the clear so the editor's state reflects the now-empty text.
                    clearableEditor.refreshState();
                    return;
                }
                return;
            }
            case 13:
                ((ActionHandler) obj).performAction();
                return;
            case 14: {
                PasswordToggle passwordToggle = (PasswordToggle) obj;
                TextView textView = passwordToggle.textView;
                if (textView != null) {
                    // The cursor position is saved before switching, because changing the
                    // transformation method can move it. A negative value means there is no
                    // selection, and it is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentTextView = passwordToggle.textView;
                    // Masked text becomes visible by removing the transformation, while any other
                    // state, including none, becomes masked. For example, a field showing dots
                    // switches to plain text and back on the next click.
                    if (currentTextView != null && (currentTextView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.textView.setTransformationMethod(null);
                    } else {
                        passwordToggle.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.textView.setSelection(selectionEnd);
                    }
                    // refreshState runs last so it sees the new transformation method.
                    passwordToggle.refreshState();
                    return;
                }
                return;
            }
            case 15: {
                LoanRecordsAdapter adapter = (LoanRecordsAdapter) obj;
                Context context = adapter.context;
                // Opens InstallmentsActivity from the adapter's stored context, with no extras.
                context.startActivity(new Intent(context, InstallmentsActivity.class));
                return;
            }
            case 16: {
                int marker = ForgotActivity.classInitMarker;
                ForgotActivity forgotActivity = (ForgotActivity) obj;
                // Password reset moves forward one screen per click: kind 16 goes from
                // ForgotActivity to VerifyOtpActivity, and kind 17 from there to
                // NewPasswordSetupActivity. Neither branch finishes the current activity, so it
                // stays on the back stack.
                forgotActivity.startActivity(new Intent(forgotActivity, VerifyOtpActivity.class));
                return;
            }
            case 17: {
                int marker = VerifyOtpActivity.classInitMarker;
                VerifyOtpActivity verifyActivity = (VerifyOtpActivity) obj;
                verifyActivity.startActivity(new Intent(verifyActivity, NewPasswordSetupActivity.class));
                return;
            }
            case 18: {
                l_2 component = (l_2) obj;
                component.M();
                throw null;
            }
            case 19: {
                StatusUpdater statusUpdater = (StatusUpdater) obj;
                MainActivity mainActivity = statusUpdater.activity;
                // canShowStatus works as a gate. The first click shows the prefix and value
                // separated by a space, so prefix P and value V give "P V". It then closes the
                // gate, so later clicks do nothing until something sets it true again.
                if (mainActivity.canShowStatus) {
                    mainActivity.statusText.setText(MainActivity.statusPrefix + " " + MainActivity.statusValue);
                    mainActivity.canShowStatus = false;
                    // Handler() binds to the calling thread's looper, which is the main thread for
                    // a click. It runs a DelayedRunnable of kind 21, holding the same updater,
                    // 5000 ms later.
                    new Handler().postDelayed(new DelayedRunnable(21, statusUpdater), 5000);
                }
                return;
            }
            case 20: {
                int marker = AddMoneyActivity.classInitMarker;
                ((AddMoneyActivity) obj).finish();
                return;
            }
            case 21: {
                int marker = AddBeneficiaryActivity.classInitMarker;
                ((AddBeneficiaryActivity) obj).finish();
                return;
            }
            case 22: {
                int marker = CardActivity.classInitMarker;
                ((CardActivity) obj).finish();
                return;
            }
            default: {
                int marker = DriveActivity.classInitMarker;
                ((DriveActivity) obj).finish();
                return;
            }
        }
    }
}
