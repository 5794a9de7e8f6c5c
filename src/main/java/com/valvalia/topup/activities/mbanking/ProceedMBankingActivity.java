/*
 * Sends money through one provider and shows exchange rates into the country's currency. onCreate
 * binds the number and amount fields and builds currencyUrl and sendUrl from the native currency
 * and send values. It then GETs the rates at once and passes the response's data array to
 * showRates. A send tap calls sendMoney, which shows progressDialog and POSTs bank_id, number,
 * amount and currency; bank_id and currency are intent extras carried from the earlier screens.
 * The response's message goes to UiRunnable 4, and an error goes to SavingsErrorListener.tell with
 * alertDialog and progressDialog.
 */
package com.valvalia.topup.activities.mbanking;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;
import app.handlers.UiRunnable;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.R;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import requests.SavingsErrorListener;
import services.VolleySingleton;

import static forms.EditTextHelper.textOf;

/** Mobile banking, step 3: sending through the chosen provider; the result is told in alertDialog. */
public class ProceedMBankingActivity extends AppCompatActivity {
    static { System.loadLibrary("native-lib"); }

    public static int classInitMarker;

    public Loading progressDialog;
    public ResponseMsg alertDialog;
    public EditText numberField, amountField;
    public TextView rateText;
    public String currencyUrl, sendUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_proceed_mbanking);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(10));

        progressDialog = new Loading(this);
        alertDialog = new ResponseMsg(this);
        numberField = findViewById(R.id.phone_number);
        amountField = findViewById(R.id.amount);
        rateText = findViewById(R.id.rate_text);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.send).setOnClickListener(v -> sendMoney());

        currencyUrl = Helper.urlOf(currency());
        sendUrl = Helper.urlOf(send());
        // A rates error is only logged (CallbackDispatcher's default case).
        VolleySingleton.getRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, currencyUrl, null,
                response -> showRates(response.optJSONArray("data")), new CallbackDispatcher(10)));
    }

    /** One line per currency that has a rate into the country's currency, e.g. "1 USD = 110.0 BDT". */
    private void showRates(JSONArray bases) {
        // The country's currency from the intent; only rate entries keyed by this code produce a
        // line.
        String currency = getIntent().getStringExtra("currency");
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < bases.length(); i++) {
            JSONObject base = bases.optJSONObject(i);
            JSONObject rates = base.optJSONObject("rates");
            // For currency BDT, data [{base USD, rates {BDT 110.0, EUR 0.9}}, {base GBP, rates
            // {EUR 1.1}}] yields a line for USD only, because GBP's rates have no BDT key.
            if (rates.has(currency)) {
                lines.append(getString(R.string.exchange_rate_line, base.optString("base"), rates.optDouble(currency), currency)).append('\n');
            }
        }
        // trim drops the newline appended after the last line; with no matching base the text
        // becomes empty.
        rateText.setText(lines.toString().trim());
    }

    /** Sends the amount, in the country's currency, to the number through the chosen provider. */
    public void sendMoney() {
        progressDialog.show();
        HashMap<String, Object> body = new HashMap<>();
        // A missing bank_id extra sends 0.
        body.put("bank_id", getIntent().getIntExtra("bank_id", 0));
        body.put("number", textOf(numberField));
        // Number and amount go as the typed strings, with no conversion to numbers here.
        body.put("amount", textOf(amountField));
        body.put("currency", getIntent().getStringExtra("currency"));
        VolleySingleton.getRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST, sendUrl, new JSONObject(body),
                response -> new UiRunnable(4, this, response.optString("message")).run(),
                error -> SavingsErrorListener.tell(error, alertDialog, progressDialog)));
    }

    private native String currency();

    private native String send();
}
