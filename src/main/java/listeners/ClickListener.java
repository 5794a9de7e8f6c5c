/*
 * Submits the add beneficiary form. It shows the loading dialog, then passes the trimmed texts of
 * the ten fields to submitBeneficiary in fixed argument order.
 */
package listeners;

import android.view.View;

import com.valvalia.topup.activities.beneficiary.AddBeneficiaryActivity;

import org.json.JSONException;

import static forms.EditTextHelper.textOf;

/** The add beneficiary form's submit (kind 8, the only one): sends the ten trimmed values. */
public final class ClickListener implements View.OnClickListener {

    public final AddBeneficiaryActivity activity;

    public ClickListener(int kind, AddBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddBeneficiaryActivity a = activity;
        a.loading.show();
        try {
            // textOf returns "" for a field with no text, so empty fields reach submitBeneficiary
            // as empty strings, never null.
            AddBeneficiaryActivity.submitBeneficiary(a, textOf(a.accountNumberField), textOf(a.beneficiaryNameField),
                    textOf(a.bankNameField), textOf(a.countryField), textOf(a.districtField), textOf(a.branchField),
                    textOf(a.routingField), textOf(a.phoneField), textOf(a.emailField), textOf(a.descriptionField));
        } catch (JSONException e) {
            throw new IllegalStateException(e); // string values never fail
        }
    }
}
