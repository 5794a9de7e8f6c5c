/*
 * Handles the two buttons of the fund-transfer screen, and kind picks which one: 0 closes the
 * activity, and any other value validates the form and submits it. On submit it reads nine text
 * fields from the activity and checks eight of them in a fixed order, stopping at the first empty
 * one. Only when every checked field holds text does it show the progress dialog, hide the
 * keyboard and call submitTransfer. That call gets the field values plus the activity's
 * beneficiaryId and userId.
 */
package app.handlers;

import forms.EditTextHelper;

import android.view.View;

import com.valvalia.topup.activities.fund_transfer.FundTransferActivity;
import com.valvalia.topup.extras.Helper;

import org.json.JSONException;

/** Click listener for FundTransferActivity (back button, transfer button). */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the action: 0 finishes the activity, and every other value, such as 1, runs the
     * submit path.
     */
    public final int kind;
    public final FundTransferActivity activity;

    public ClickHandler(FundTransferActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                FundTransferActivity f = activity;
                // Read field values
                String bankStr = EditTextHelper.textOf(f.bankNameField);
                String branchStr = EditTextHelper.textOf(f.branchField);
                String amountStr = EditTextHelper.textOf(f.amountField);
                String beneficiary_name = EditTextHelper.textOf(f.beneficiaryNameField);
                String notes = EditTextHelper.textOf(f.notesField);
                String account_number = EditTextHelper.textOf(f.accountNumberField);
                String district_name = EditTextHelper.textOf(f.districtField);
                String routing_number = EditTextHelper.textOf(f.routingField);
                String phone_number = EditTextHelper.textOf(f.phoneField);

                // Validation
                if (bankStr.isEmpty()) {
                    // Only the first empty field in the order bank, branch, account, district,
                    // routing, phone, amount, notes gets an error and focus. For example, with
                    // bank and branch filled but account empty, only the account field is marked
                    // and nothing is sent.
                    f.bankNameField.setError("Bank name is required");
                    f.bankNameField.requestFocus();
                } else if (branchStr.isEmpty()) {
                    f.branchField.setError("Branch name is required");
                    f.branchField.requestFocus();
                } else if (account_number.isEmpty()) {
                    f.accountNumberField.setError("Account Number is required");
                    f.accountNumberField.requestFocus();
                } else if (district_name.isEmpty()) {
                    f.districtField.setError("District Name is required");
                    f.districtField.requestFocus();
                } else if (routing_number.isEmpty()) {
                    f.routingField.setError("Routing Number is required");
                    f.routingField.requestFocus();
                } else if (phone_number.isEmpty()) {
                    f.phoneField.setError("Mobile Number is required");
                    f.phoneField.requestFocus();
                } else if (amountStr.isEmpty()) {
                    f.amountField.setError("Amount is required");
                    f.amountField.requestFocus();
                } else if (notes.isEmpty()) {
                    f.notesField.setError("Notes is required");
                    f.notesField.requestFocus();
                } else {
                    f.progressDialog.show();
                    Helper.hideKeyboard(f);
                    try {
                        f.submitTransfer(amountStr, notes, f.beneficiaryId, f.userId, bankStr, branchStr, account_number, district_name, routing_number, phone_number, beneficiary_name);
                    } catch (JSONException e) {
                        // A JSONException from submitTransfer is wrapped as an unchecked exception
                        // and propagates out of onClick. The progress dialog shown above is not
                        // dismissed on that path.
                        throw new RuntimeException(e);
                    }
                }
                break;
        }
    }
}
