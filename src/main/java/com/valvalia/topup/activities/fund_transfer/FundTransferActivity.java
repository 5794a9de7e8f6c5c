/*
 * Runs the final fund-transfer form. onCreate reads the chosen country and currency from the
 * intent and builds three URLs from native methods. It wires two spinners: one for beneficiaries,
 * and one for currencies whose selection updates the amount hint and the rate line. Each onResume
 * fetches the user's beneficiaries and the currency rates through FundTransferCallback kinds 0 to
 * 2. submitTransfer builds a POST body from its arguments plus selectedCurrency and sends the
 * result to FundTransferCallback kind 3.
 */
package com.valvalia.topup.activities.fund_transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;
import app.handlers.ClickHandler;
import app.handlers.FundTransferCallback;
import app.handlers.SelectionListener;
import app.handlers.TouchListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.R;
import com.valvalia.topup.adapters.CurrencyAdapter;
import com.valvalia.topup.adapters.NameSpinnerAdapter;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.models.Beneficiary;
import com.valvalia.topup.models.CurrencyItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import services.VolleySingleton;

/**
 * Fund transfer, step 3: a beneficiary fills the form when their country is the chosen one (any bank
 * there); the amount is sent in the chosen currency to transferUrl.
 */
public class FundTransferActivity extends AppCompatActivity {
    static { System.loadLibrary("native-lib"); }

    public static int classInitMarker;

    /**
     * Handed to beneficiaryAdapter by reference, so it must be changed in place for the spinner to
     * follow.
     */
    public ArrayList<Beneficiary> beneficiaries;
    public NameSpinnerAdapter<Beneficiary> beneficiaryAdapter;
    // Base currency -> (target currency -> rate).
    public final HashMap<String, HashMap<String, Double>> rateMap = new HashMap<>();
    public final HashMap<String, CurrencyItem> currencyMap = new HashMap<>();
    public ArrayList<CurrencyItem> currencyList;
    public CurrencyAdapter currencyAdapter;
    public EditText bankNameField, branchField, accountNumberField, districtField, routingField, phoneField,
            beneficiaryNameField, amountField, notesField;
    public TextView warningText, rateText;
    public Loading progressDialog;
    public ResponseMsg alertDialog;
    // The chosen bank is one of the chosen country's banks, so both countries are that country.
    public String selectedBankCountry, beneficiaryCountry, countryCurrency, selectedCurrency, userId, transferUrl,
            beneficiariesUrl, currencyUrl;
    public String accountNumber, bankName, branchName, districtName, routingNumber, phoneNumber;
    public int beneficiaryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_fund_transfer);
        // The same CallbackDispatcher kind, 1, is also the rate request's error listener in
        // onResume.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(1));

        Intent intent = getIntent();
        // Both country fields start as the intent's country_name, and both currency fields as its
        // currency. Until another currency is picked, the rate line looks that currency up against
        // itself.
        selectedBankCountry = beneficiaryCountry = intent.getStringExtra("country_name");
        selectedCurrency = countryCurrency = intent.getStringExtra("currency");
        // Null when no user_id has been saved in the preferences.
        userId = new SharedPreferenceManager(this).sharedPreferences.getString("user_id", null);
        beneficiariesUrl = Helper.urlOf(showBeneficiaries());
        currencyUrl = Helper.urlOf(currency());
        transferUrl = Helper.urlOf(transfer());

        progressDialog = new Loading(this);
        alertDialog = new ResponseMsg(this);
        bankNameField = findViewById(R.id.bank_name);
        branchField = findViewById(R.id.branch_name);
        accountNumberField = findViewById(R.id.account_number);
        districtField = findViewById(R.id.district_name);
        routingField = findViewById(R.id.routing_number);
        phoneField = findViewById(R.id.phone_number);
        beneficiaryNameField = findViewById(R.id.beneficiary_name);
        amountField = findViewById(R.id.amount);
        notesField = findViewById(R.id.notes);
        warningText = findViewById(R.id.warning_text);
        rateText = findViewById(R.id.rate_text);

        beneficiaries = new ArrayList<>();
        // The spinner labels each beneficiary with its beneficiaryName.
        beneficiaryAdapter = new NameSpinnerAdapter<>(this, beneficiaries, b -> b.beneficiaryName);
        Spinner beneficiarySpinner = findViewById(R.id.beneficiary_spinner);
        beneficiarySpinner.setAdapter(beneficiaryAdapter);
        beneficiarySpinner.setOnItemSelectedListener(new SelectionListener(0, this));
        beneficiarySpinner.setOnTouchListener(new TouchListener(0, this));

        currencyList = new ArrayList<>();
        currencyAdapter = new CurrencyAdapter(this, 0, currencyList);
        Spinner currencySpinner = findViewById(R.id.currency_spinner);
        currencySpinner.setAdapter(currencyAdapter);
        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes currencyList, the list this adapter was built with, so the two
                // must hold the same entries in the same order.
                selectedCurrency = currencyList.get(position).code;
                // The hint joins amount_in, the code and to_send with spaces; with code EUR it
                // reads as amount_in text, then EUR, then to_send text.
                amountField.setHint(getString(R.string.amount_in) + " " + selectedCurrency + " " + getString(R.string.to_send));
                // Called after selectedCurrency is set, so the rate lookup uses the new code.
                updateRateHint();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.back).setOnClickListener(new ClickHandler(this, 0));
        findViewById(R.id.transfer).setOnClickListener(new ClickHandler(this, 1));
    }

    /** The user's beneficiaries (FundTransferCallback 0 and 1) and the rates (2, CallbackDispatcher 1 on an error). */
    @Override
    protected void onResume() {
        super.onResume();
        RequestQueue queue = VolleySingleton.getRequestQueue(this);
        Request beneficiaryRequest = new JsonObjectRequest(Request.Method.GET, beneficiariesUrl, null,
                new FundTransferCallback(this, 0), new FundTransferCallback(this, 1));
        Request rateRequest = new JsonObjectRequest(Request.Method.GET, currencyUrl, null, new FundTransferCallback(this, 2), new CallbackDispatcher(1));
        // Both GETs get a 10000 ms first-try timeout with Volley's default retries and backoff.
        // The POST in submitTransfer sets no policy and keeps the library default.
        beneficiaryRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rateRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The two requests are queued independently, so their answers may arrive in either order.
        queue.add(beneficiaryRequest);
        queue.add(rateRequest);
    }

    /**
     * Each of the three native methods is bound from the library loaded in the static block, and
     * its string is only passed to Helper.urlOf in onCreate.
     */
    private native String showBeneficiaries();

    private native String currency();

    private native String transfer();

    /** Shows what one unit of the selected currency is worth in the country's currency, or nothing without a rate. */
    public void updateRateHint() {
        // A two-step lookup: rateMap by selectedCurrency, then that inner map by countryCurrency.
        // For example, with USD selected, BDT as the country currency and rateMap {USD: {BDT:
        // 110.0}}, the hint gets USD, 110.0 and BDT as format arguments. A missing USD entry, or
        // no BDT inside it, gives an empty line.
        HashMap<String, Double> rates = rateMap.get(selectedCurrency);
        Double rate = rates == null ? null : rates.get(countryCurrency);
        rateText.setText(rate == null ? "" : getString(R.string.transfer_rate_hint, selectedCurrency, rate, countryCurrency));
    }

    /** Sends the transfer; FundTransferCallback shows its result or error. */
    public void submitTransfer(String amount, String notes, int beneficiaryId, String userId, String bankName, String branchName,
                               String accountNumber, String districtName, String routingNumber, String phoneNumber,
                               String beneficiaryName) throws JSONException {
        JSONObject body = new JSONObject();
        // amount is sent as the string passed in, not parsed, and currency comes from
        // selectedCurrency rather than from an argument.
        body.put("amount", amount);
        body.put("currency", selectedCurrency);
        // A null string value, such as an absent userId, drops its key from the body, since
        // org.json's put removes a key when given null.
        body.put("notes", notes);
        body.put("beneficiary_id", beneficiaryId);
        body.put("user_id", userId);
        body.put("bank_name", bankName);
        body.put("branch_name", branchName);
        body.put("account_number", accountNumber);
        body.put("district_name", districtName);
        body.put("routing_number", routingNumber);
        body.put("phone_number", phoneNumber);
        body.put("beneficiary_name", beneficiaryName);
        // One kind-3 callback object is both listener and error listener, so success and failure
        // reach the same FundTransferCallback.
        FundTransferCallback callback = new FundTransferCallback(this, 3);
        VolleySingleton.getRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST, transferUrl, body, callback, callback));
    }
}
