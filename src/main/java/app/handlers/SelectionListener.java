/*
 * Reacts to dropdown selections on several screens. kind chooses both the type that target is cast
 * to and the action, so a kind paired with the wrong target fails with ClassCastException. Most
 * branches use position to index a list held by the activity, so that list has to be in the same
 * order as the adapter behind the dropdown. A selection copies the chosen entry's values into the
 * activity's fields and refreshes dependent views, such as form fields, hints, totals or the
 * frequency list.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.valvalia.topup.R;
import com.valvalia.topup.activities.addmoney.BankAddMoneyActivity;
import com.valvalia.topup.activities.addmoney.MfsAddMoneyActivity;
import com.valvalia.topup.activities.fund_transfer.FundTransferActivity;
import com.valvalia.topup.activities.savings.SavingsTermsActivity;
import com.valvalia.topup.activities.utility.UtilityBillActivity;
import com.valvalia.topup.models.Beneficiary;
import com.valvalia.topup.models.CurrencyItem;
import com.valvalia.topup.models.Utility;

import java.util.ArrayList;

import k.A0_2;
import k.p0_2;

/** Spinner/dropdown selection listener; kind selects the handled target. */
public final class SelectionListener implements AdapterView.OnItemSelectedListener {

    /**
     * 0 is the fund-transfer beneficiary, 1 the savings duration, 2 the utility, 3 an A0_2, and 4
     * the BankAddMoneyActivity currency. Any other value, including 5, is taken as a
     * MfsAddMoneyActivity.
     */
    public final int kind;
    public final Object target;

    public SelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                FundTransferActivity ft = (FundTransferActivity) target;
                Beneficiary b = (Beneficiary) ft.beneficiaries.get(position);
                // The activity's own fields are updated on every selection. The form is filled
                // only when the bank's country and beneficiaryCountry both equal the beneficiary's
                // country, ignoring case. For example, "bd", "BD" and "BD" fill the form, while a
                // bank country of "US" only shows the warning.
                ft.accountNumber = String.valueOf(b.accountNumber);
                ft.bankName = b.bankName;
                ft.branchName = b.branchName;
                ft.beneficiaryId = b.id;
                ft.districtName = b.districtName;
                ft.routingNumber = b.routingNumber;
                ft.phoneNumber = b.phoneNumber;

                // ===== Check if selected bank and beneficiary are in the same country =====
                if (ft.selectedBankCountry.equalsIgnoreCase(b.country) && ft.beneficiaryCountry.equalsIgnoreCase(b.country)) {
                    // Same country → show fields
                    ft.bankNameField.setText(ft.bankName);
                    ft.branchField.setText(ft.branchName);
                    ft.accountNumberField.setText(ft.accountNumber);
                    ft.districtField.setText(ft.districtName);
                    ft.routingField.setText(ft.routingNumber);
                    ft.phoneField.setText(ft.phoneNumber);

                    ft.warningText.setVisibility(View.GONE); // hide warning if same
                } else {
                    // Different country → show warning
                    ft.warningText.setVisibility(View.VISIBLE);
                    // In this case the form fields keep whatever text they held before, even
                    // though the activity's stored values have already changed.
                    ft.warningText.setText("The beneficiary and the selected bank are in different countries");
                }

                break;
            }
            case 1: {
                String selected = parent.getItemAtPosition(position).toString();
                SavingsTermsActivity activity = (SavingsTermsActivity) target;
                activity.durationValue = selected;

                // 1. Show toast
                if (position != 0) {
                    // Position 0 shows no toast, but durationValue is still set from it.
                    Toast.makeText(activity, selected, Toast.LENGTH_SHORT).show();
                }

                // 2. Update frequency spinner options
                ArrayList<String> frequencies;
                // Only "6 Months" and "12 Months" get weeklyFrequencies; every other text, whether
                // listed or not, gets frequencies.
                if (selected.equals("6 Months") || selected.equals("12 Months")) {
                    frequencies = activity.weeklyFrequencies;
                } else if (selected.equals("24 Months") || selected.equals("36 Months") || selected.equals("48 Months")) {
                    frequencies = activity.frequencies;
                } else {
                    frequencies = activity.frequencies;
                }

                // A new adapter is set on each selection, so the frequency list is rebuilt and the
                // earlier frequency choice does not carry over.
                ArrayAdapter<String> freqAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, frequencies);
                activity.frequencySpinner.setAdapter(freqAdapter);

                break;
            }
            case 2: {
                // Get selected utility
                UtilityBillActivity activity = (UtilityBillActivity) target;
                // Stores only the code, and position must index utilities in the adapter's order.
                activity.selectedUtilityCode = ((Utility) activity.utilities.get(position)).code;

                break;
            }
            case 3: {
                A0_2 a0 = ((A0_2) target);
                // INVALID_POSITION, which is -1, skips the call.
                if (position != AdapterView.INVALID_POSITION) {
                    p0_2 p0 = a0.h;
                    if (p0 != null) {
                        p0.setListSelectionHidden(false);
                    }
                }

                break;
            }
            case 4: {
                BankAddMoneyActivity activity = (BankAddMoneyActivity) target;
                CurrencyItem selected = (CurrencyItem) activity.currencies.get(position);
                // selectedCurrency is set first because the hint below is built from it.
                // refreshTotal then runs with the new code already stored.
                activity.selectedCurrency = selected.code;

                // Update hint text in EditText
                activity.amountInput.setHint(activity.getString(R.string.amount_in) + " " + activity.selectedCurrency + " " + activity.getString(R.string.to_add));

                // Recalculate totals with new currency
                BankAddMoneyActivity.refreshTotal(activity);

                break;
            }
            default: {
                MfsAddMoneyActivity activity = (MfsAddMoneyActivity) target;
                CurrencyItem selected = (CurrencyItem) activity.currencies.get(position);
                // Same steps as kind 4, but with the wallet_amount_in text and
                // MfsAddMoneyActivity's refreshTotal.
                activity.selectedCurrency = selected.code;

                // Update hint text in EditText
                activity.amountInput.setHint(activity.getString(R.string.wallet_amount_in) + " " + activity.selectedCurrency + " " + activity.getString(R.string.to_add));

                // Recalculate fee and totals with new currency
                MfsAddMoneyActivity.refreshTotal(activity);

                break;
            }
        }
    }

    /**
     * Left empty, so clearing the selection keeps every value stored by the last onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
