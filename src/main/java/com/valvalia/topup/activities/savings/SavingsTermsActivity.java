/*
 * Collects the terms of a new savings plan: deposit amount, payment frequency and duration, each
 * from a spinner, plus a free amount field. onCreate sets up the window, builds the balance
 * request URL from the native userBalance() string, fills the three spinners and attaches their
 * listeners. onResume queues a balance request each time the screen is shown, with a 10-second
 * initial timeout. Two frequency lists are kept as fields: one offers Weekly and Monthly, and the
 * other offers only Weekly. The chosen values are held in public string fields that start empty.
 */
package com.valvalia.topup.activities.savings;

import requests.SavingsVolleyRequest;

import app.handlers.CallbackDispatcher;
import app.handlers.SelectionListener;

import savings.SavingsSpinnerListener;
import savings.SavingsTermsClickListener;
import spinners.SpinnerItemSelectedListener;

import services.VolleySingleton;

import M.Api26InsetsController;
import M.Api30InsetsController;
import M.InsetsControllerHelper;
import M.LegacyInsetsController;
import com.android.volley.DefaultRetryPolicy;
import androidx.core.view.ViewCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import c2.InsetsControllerCompat;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.android.volley.RequestQueue;

import com.android.volley.Request;

import app.callback.ResponseCallback;

public class SavingsTermsActivity extends AppCompatActivity {

    public static int classInitMarker;

    /**
     * balance holds the request URL built from userBalance(), not an amount. savingsInfo is never
     * assigned in this class.
     */
    public String balance, savingsInfo;
    public Spinner durationSpinner, frequencySpinner, amountSpinner;
    public EditText amountInput;
    public TextView balanceText;
    public String frequencyValue = "";
    public ResponseMsg responseMessage;
    public ArrayList<String> frequencies, weeklyFrequencies;
    /**
     * These start as empty strings, and nothing in this class assigns them.
     */
    public String durationValue = "", amountValue = "";
    public SharedPreferenceManager preferences;

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        InsetsControllerHelper helper = new InsetsControllerHelper(decorView);

        InsetsControllerCompat type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Api30InsetsController api30Controller = new Api30InsetsController(window.getInsetsController(), helper);
            type = api30Controller;
            api30Controller.window = window;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = new Api26InsetsController(window, helper);
        } else {
            type = new LegacyInsetsController(window, helper);
        }

        type.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_savings_terms);

        View mainView = findViewById(R.id.main);
        CallbackDispatcher insetsListener = new CallbackDispatcher(16);

        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        // The balance toggle is wired before the URL is built, and its listener gets this activity
        // and the integer 0.
        findViewById(R.id.show_balance).setOnClickListener(new SavingsTermsClickListener(this, 0));

        String pieces = userBalance();
        String[] partsArray = pieces.split(":");

        // Requires exactly three colon-separated pieces. Otherwise balance stays null, and
        // onResume requests a null URL.
        if (partsArray.length == 3) {
            String firstPart = partsArray[0];
            String secondPart = partsArray[1];
            String thirdPart = partsArray[2];

            String combinedParts = Base.combine(firstPart, secondPart);
            String tail = thirdPart;
            this.balance = combinedParts + tail;
        }

        durationSpinner = findViewById(R.id.loan_duration);
        frequencySpinner = findViewById(R.id.payment_frequency);
        amountSpinner = findViewById(R.id.deposit_amount);
        amountInput = findViewById(R.id.other_amount);
        balanceText = findViewById(R.id.current_balance);
        preferences = new SharedPreferenceManager(this);
        // The Loading instance is created but not kept in any field.
        new Loading(this);
        responseMessage = new ResponseMsg(this);

        findViewById(R.id.resume_back).setOnClickListener(new SavingsTermsClickListener(this, 1));

        ArrayList<String> amounts = new ArrayList<>();
        // Position 0 of every list is a localized prompt, so the real choices start at position 1.
        amounts.add(getString(R.string.select_item));
        amounts.add("250");
        amounts.add("500");
        amounts.add("1000");
        amounts.add("5000");

        frequencies = new ArrayList<>();
        frequencies.add(getString(R.string.choose));
        // These are the labels SavingsOverviewActivity compares dps_type against, ignoring case.
        frequencies.add("Weekly");
        frequencies.add("Monthly");

        weeklyFrequencies = new ArrayList<>();
        weeklyFrequencies.add(getString(R.string.choose));
        weeklyFrequencies.add("Weekly");

        ArrayList<String> durations = new ArrayList<>();
        durations.add(getString(R.string.loan_duration));
        // These labels match, character for character, the only durations SavingsOverviewActivity
        // recognises. Any other text there yields zero months and zero amounts.
        durations.add("6 Months");
        durations.add("12 Months");
        durations.add("24 Months");
        durations.add("36 Months");
        durations.add("48 Months");

        // The amount and frequency spinners wrap a SavingsSpinnerListener, built with 1 and 2, in
        // a SpinnerItemSelectedListener, while the duration spinner uses SelectionListener. A
        // further SavingsSpinnerListener built with 0 is the error listener in onResume.
        SavingsSpinnerListener amountListener = new SavingsSpinnerListener(this, 1);
        ArrayAdapter<String> amountAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, amounts);
        amountSpinner.setAdapter(amountAdapter);
        amountSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, amountListener, 0));

        ArrayAdapter<String> durationAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, durations);
        durationSpinner.setAdapter(durationAdapter);
        durationSpinner.setOnItemSelectedListener(new SelectionListener( 1, this));

        SavingsSpinnerListener frequencyListener = new SavingsSpinnerListener(this, 2);
        ArrayAdapter<String> frequencyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, frequencies);
        frequencySpinner.setAdapter(frequencyAdapter);
        frequencySpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, frequencyListener, 0));

    }

    private native String userBalance();

    @Override
    public final void onResume() {
        super.onResume();
        RequestQueue queue = VolleySingleton.getRequestQueue(this);
        Request request = new SavingsVolleyRequest(this, balance, new ResponseCallback(17, this), new SavingsSpinnerListener(this, 0), 14);
        // Sets an initial timeout of 10000 ms, with Volley's default retry count and backoff
        // multiplier. It is set before add so the queued request uses it.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

}
