/*
 * Collects a currency and an amount for a mobile-gateway deposit. onCreate fills the currency
 * spinner through a SavingsVolleyRequest with kind 21 listeners. Submit posts gateway, currency
 * and amount to addMoneyUrl with MessageListener.send. refreshTotal recomputes the total line from
 * the amount text and selectedCurrency.
 */
package com.valvalia.topup.activities.addmoney;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;
import app.handlers.SelectionListener;

import com.valvalia.topup.R;
import com.valvalia.topup.adapters.CurrencyAdapter;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.models.CurrencyItem;

import java.util.ArrayList;

import forms.EditTextHelper;
import listeners.FormWatcher;
import requests.CurrencyListListener;
import requests.MessageListener;
import requests.SavingsVolleyRequest;
import services.VolleySingleton;

/** Adding money through a mobile gateway: the currency and amount, and the total they make. */
public class MfsAddMoneyActivity extends AppCompatActivity {

    static { System.loadLibrary("native-lib"); }

    public static int classInitMarker;

    public ArrayList<CurrencyItem> currencies = new ArrayList<>();
    public String selectedCurrency;
    public Spinner currencySpinner;
    public EditText amountInput;
    public TextView totalText;
    public Loading progressDialog;
    public ResponseMsg alertDialog;
    public String currencyUrl, addMoneyUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_add_money_form);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(18));

        progressDialog = new Loading(this);
        alertDialog = new ResponseMsg(this);
        amountInput = findViewById(R.id.amount_input);
        // Kind 21, where BankAddMoneyActivity passes 20 on the same layout; the selection listener
        // below likewise uses 5 instead of 4.
        amountInput.addTextChangedListener(new FormWatcher(21, this));
        // Sets a hint that BankAddMoneyActivity does not set, replacing whatever the shared layout
        // provides.
        amountInput.setHint(R.string.wallet_amount_in);
        totalText = findViewById(R.id.total_text);
        currencySpinner = findViewById(R.id.currency_spinner);
        currencySpinner.setAdapter(new CurrencyAdapter(this, 0, currencies));
        currencySpinner.setOnItemSelectedListener(new SelectionListener(5, this));

        currencyUrl = Helper.urlOf(currency());
        addMoneyUrl = Helper.urlOf(addMoney());
        // The currency load and the deposit below share MessageListener kind 21, so both report
        // through the same handling.
        VolleySingleton.getRequestQueue(this).add(new SavingsVolleyRequest(this, currencyUrl,
                new CurrencyListListener(currencySpinner), new MessageListener(21, this), 21));
        // The deposit goes through the gateway tapped in the list.
        findViewById(R.id.submit).setOnClickListener(v -> {
            progressDialog.show();
            // Key and value strings alternate after the kind. gateway_id falls back to "0" when
            // the intent lacks the extra, and currency is whatever selectedCurrency holds when the
            // button is tapped.
            MessageListener.send(this, addMoneyUrl, 21, "gateway_id", String.valueOf(getIntent().getIntExtra("gateway_id", 0)),
                    "currency", selectedCurrency, "amount", EditTextHelper.textOf(amountInput));
        });
    }

    /** Shows the total for the amount entered (0 for none) in the selected currency. */
    public static void refreshTotal(MfsAddMoneyActivity activity) {
        double amount;
        try {
            // Any text that fails to parse, including an empty field, counts as 0. For example
            // "7.25" gives 7.25 and "abc" gives 0.
            amount = Double.parseDouble(activity.amountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // add_money_total is given the double amount first and the currency code second.
        activity.totalText.setText(activity.getString(R.string.add_money_total, amount, activity.selectedCurrency));
    }

    /**
     * Native; the static block must have loaded the library before onCreate passes this string to
     * Helper.urlOf.
     */
    private native String currency();

    private native String addMoney();
}
