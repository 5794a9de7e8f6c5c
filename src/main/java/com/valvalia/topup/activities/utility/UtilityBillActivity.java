/*
 * Pays a utility bill for the country chosen before. onCreate fills a spinner from a POST to the
 * URL from the native loadUtilities value. That POST sends the country_id extra in the body, and
 * showUtilities rebuilds the utilities list from the response's data array. The spinner's
 * SelectionListener 2 gets this activity, and payBill later sends selectedUtilityCode, the typed
 * account number and amount, and the currency extra to payUrl. A load error is shown in
 * alertDialog with no loading dialog, while a payment error also gets progressDialog, which
 * payBill opened.
 */
package com.valvalia.topup.activities.utility;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;
import app.handlers.SelectionListener;
import app.handlers.UiRunnable;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.R;
import com.valvalia.topup.adapters.NameSpinnerAdapter;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.models.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import requests.SavingsErrorListener;
import services.VolleySingleton;

import static forms.EditTextHelper.textOf;

/** Utility bills, step 2: the chosen utility's code is kept in selectedUtilityCode; the result is told in alertDialog. */
public class UtilityBillActivity extends AppCompatActivity {
    static { System.loadLibrary("native-lib"); }

    public static int classInitMarker;

    public ArrayList<Utility> utilities;
    public NameSpinnerAdapter<Utility> utilityAdapter;
    /**
     * selectedUtilityCode is not assigned in this class; payBill puts whatever it holds at tap
     * time under "code".
     */
    public String selectedUtilityCode, payUrl;
    public EditText accountField, amountField;
    public Loading progressDialog;
    public ResponseMsg alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_utility_bill);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(18));

        progressDialog = new Loading(this);
        alertDialog = new ResponseMsg(this);
        utilities = new ArrayList<>();
        // The adapter holds this same list and labels each entry by its name, so showUtilities
        // changes what the spinner offers by editing the list in place.
        utilityAdapter = new NameSpinnerAdapter<>(this, utilities, utility -> utility.name);
        Spinner utilitySpinner = findViewById(R.id.utility_spinner);
        utilitySpinner.setAdapter(utilityAdapter);
        utilitySpinner.setOnItemSelectedListener(new SelectionListener(2, this));
        accountField = findViewById(R.id.account_number);
        amountField = findViewById(R.id.amount);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.pay).setOnClickListener(v -> payBill());

        String utilitiesUrl = Helper.urlOf(loadUtilities());
        payUrl = Helper.urlOf(billPayment());
        // The chosen country's utilities.
        JSONObject country = new JSONObject(Collections.singletonMap("country_id", getIntent().getIntExtra("country_id", 0)));
        VolleySingleton.getRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST, utilitiesUrl, country,
                response -> showUtilities(response.optJSONArray("data")),
                error -> SavingsErrorListener.tell(error, alertDialog, null)));
    }

    private void showUtilities(JSONArray data) {
        // Clearing first means a second response replaces the entries instead of adding to them.
        utilities.clear();
        for (int i = 0; i < data.length(); i++) {
            Utility utility = new Utility();
            // optString gives an empty string for a missing key instead of failing. With data
            // [{"code":"E1","name":"Power"}], the list holds one Utility with code E1 and name
            // Power.
            utility.code = data.optJSONObject(i).optString("code");
            utility.name = data.optJSONObject(i).optString("name");
            utilities.add(utility);
        }
        // Needed because the list was changed in place; without it the spinner keeps showing the
        // old entries.
        utilityAdapter.notifyDataSetChanged();
    }

    /** Pays the bill of the account at the chosen utility; UiRunnable 5 tells the result. */
    public void payBill() {
        progressDialog.show();
        HashMap<String, Object> body = new HashMap<>();
        // The code comes from the spinner selection, not from the name shown to the user.
        body.put("code", selectedUtilityCode);
        body.put("number", textOf(accountField));
        body.put("amount", textOf(amountField));
        body.put("currency", getIntent().getStringExtra("currency"));
        VolleySingleton.getRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST, payUrl, new JSONObject(body),
                response -> new UiRunnable(5, this, response.optString("message")).run(),
                error -> SavingsErrorListener.tell(error, alertDialog, progressDialog)));
    }

    /**
     * Its result is turned into the utilities URL by Helper.urlOf; it is callable only after the
     * static block has loaded native-lib.
     */
    private native String loadUtilities();

    private native String billPayment();
}
