/*
 * Collects a new beneficiary's bank and contact details from ten text fields and posts them as one
 * JSON object to an endpoint whose address is built in onCreate from a native string. onCreate has
 * to run first, because it sets submitUrl, binds every field and the submit button, and attaches
 * the shared form watcher to each field. updateSubmitButton turns the submit button on only while
 * all ten fields hold text. The click listener on that button receives this activity, and
 * submitBeneficiary builds the body from given values and queues the request with callbacks bound
 * to the activity.
 */
package com.valvalia.topup.activities.beneficiary;

import forms.EditTextHelper;

import requests.SavingsVolleyRequest;

import listeners.ClickListener;
import listeners.FormWatcher;

import services.VolleySingleton;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatButton;

import app.handlers.ClickActionListener;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import beneficiaries.ActivityCallback;

public class AddBeneficiaryActivity extends AppCompatActivity {
    static { System.loadLibrary("native-lib"); }

    public static int classInitMarker;

    public EditText accountNumberField, beneficiaryNameField, bankNameField,
            countryField, districtField, branchField, routingField,
            phoneField, emailField, descriptionField;
    public AppCompatButton submitButton;
    public SharedPreferenceManager preferenceManager;
    public Loading loading;
    public ResponseMsg responseMsg;
    public String submitUrl;

    /**
     * Puts each argument under its own snake_case key, so the body always carries all ten keys.
     * The same ActivityCallback type is passed in both listener positions of the request. The URL
     * comes from activity.submitUrl, which stays null unless onCreate found exactly three parts in
     * the native value. JSONException is declared by JSONObject.put and goes to the caller.
     */
    public static void submitBeneficiary(
            AddBeneficiaryActivity activity,
            String accountNumber,
            String beneficiaryName,
            String bankName,
            String country,
            String districtName,
            String branchName,
            String routingNumber,
            String phoneNumber,
            String email,
            String description
    ) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("account_number", accountNumber);
        body.put("beneficiary_name", beneficiaryName);
        body.put("bank_name", bankName);
        body.put("country", country);
        body.put("district_name", districtName);
        body.put("branch_name", branchName);
        body.put("routing_number", routingNumber);
        body.put("phone_number", phoneNumber);
        body.put("email", email);
        body.put("description", description);

        // The request is added to the queue that VolleySingleton hands out for this activity and
        // runs asynchronously. Its outcome reaches the ActivityCallback instances, not the caller,
        // which gets nothing back from this method.
        VolleySingleton.getRequestQueue(activity).add(
                new SavingsVolleyRequest(
                        activity,
                        activity.submitUrl,
                        body,
                        new ActivityCallback(activity),
                        new ActivityCallback(activity),
                        28
                )
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        setContentView(R.layout.activity_add_beneficiary);

        View mainIns = findViewById(R.id.main);
        // Passing null clears any insets listener on the root view, so no insets handling is
        // attached here, unlike the other screens in this package.
        ViewCompat.setOnApplyWindowInsetsListener(mainIns, null);

        // The native value holds three colon-separated parts; the first two are decoded into the URL base.
        String[] parts = storeBeneficiary().split(":");

        // Only a value with exactly three parts yields a URL: "a:b:c" becomes Base.decode("a",
        // "b") + "c". Any other count leaves submitUrl null.
        if (parts.length == 3) {
            String part2 = parts[0];
            String part3 = parts[1];
            String part4 = parts[2];

            String stored = Base.decode(part2, part3);

            submitUrl = stored + part4;
        }

        accountNumberField = findViewById(R.id.accountNumber);
        beneficiaryNameField = findViewById(R.id.beneficiaryName);
        bankNameField = findViewById(R.id.bankName);
        countryField = findViewById(R.id.country);
        districtField = findViewById(R.id.districtName);
        branchField = findViewById(R.id.branchName);
        routingField = findViewById(R.id.routingNumber);
        phoneField = findViewById(R.id.phoneNumber);
        emailField = findViewById(R.id.email);
        descriptionField = findViewById(R.id.description);
        submitButton = findViewById(R.id.btnSubmit);

        preferenceManager = new SharedPreferenceManager(this);
        loading = new Loading(this);
        responseMsg = new ResponseMsg(this);

        // Runs once before any watcher is attached, so the button starts in the right state for
        // the empty form. It must come after the views are bound, or textOf and setEnabled would
        // get null views.
        updateSubmitButton();

        // All ten fields share one watcher instance, so an edit in any of them re-checks the whole
        // form.
        accountNumberField.addTextChangedListener(textWatcher);
        beneficiaryNameField.addTextChangedListener(textWatcher);
        bankNameField.addTextChangedListener(textWatcher);
        countryField.addTextChangedListener(textWatcher);
        districtField.addTextChangedListener(textWatcher);
        branchField.addTextChangedListener(textWatcher);
        routingField.addTextChangedListener(textWatcher);
        phoneField.addTextChangedListener(textWatcher);
        emailField.addTextChangedListener(textWatcher);
        descriptionField.addTextChangedListener(textWatcher);

        findViewById(R.id.bak).setOnClickListener(new ClickActionListener(21, this));

        submitButton.setOnClickListener(new ClickListener(8, this));

    }

    /**
     * A field initializer runs during construction, before onCreate, so the watcher already exists
     * when onCreate attaches it to the fields.
     */
    public final FormWatcher textWatcher = new FormWatcher(5, this);

    /**
     * Reads all ten fields through EditTextHelper.textOf and enables submit only if none is empty.
     * For example, nine filled fields and a blank description leave the button disabled.
     */
    public final void updateSubmitButton() {
        String account = EditTextHelper.textOf(accountNumberField);
        String name = EditTextHelper.textOf(beneficiaryNameField);
        String bank = EditTextHelper.textOf(bankNameField);
        String country = EditTextHelper.textOf(countryField);
        String district = EditTextHelper.textOf(districtField);
        String branch = EditTextHelper.textOf(branchField);
        String routing = EditTextHelper.textOf(routingField);
        String phone = EditTextHelper.textOf(phoneField);
        String email = EditTextHelper.textOf(emailField);
        String description = EditTextHelper.textOf(descriptionField);

        // The single & in the last term evaluates both sides, but it still needs phone and
        // description to be non-empty, just like &&.
        boolean enabled =
                !account.isEmpty() &&
                        !name.isEmpty() &&
                        !email.isEmpty() &&
                        !bank.isEmpty() &&
                        !country.isEmpty() &&
                        !district.isEmpty() &&
                        !branch.isEmpty() &&
                        !routing.isEmpty() &&
                        (!phone.isEmpty() & !description.isEmpty());

        submitButton.setEnabled(enabled);
    }


    /**
     * Gives the colon-separated value that onCreate splits and decodes into submitUrl.
     */
    private native String storeBeneficiary();

}
