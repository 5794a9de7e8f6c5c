/*
 * Converts an amount between two currencies with exchange rates held in memory, and posts a top-up
 * exchange to the server. onCreate builds currencyUrl and sendUrl from two native strings and
 * fills the top-up type spinner from string resources. It gives one CurrencyAdapter to both
 * currency spinners and queues a request for the currency data straight away. The spinner and
 * request listeners receive this activity, and fromCurrency, toCurrency, selectedItem, currencies
 * and rates are public state they can reach. convertAmount reads that state to fill the converted
 * field and the message text. sendExchange packs the form values into JSON and posts them to
 * sendUrl.
 */
package com.valvalia.topup.activities.currency;

import listeners.FormWatcher;

import M.InsetsControllerHelper;
import M.Api26InsetsController;
import M.Api30InsetsController;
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
import androidx.appcompat.widget.AppCompatButton;

import c2.InsetsControllerCompat;

import com.valvalia.topup.R;
import com.valvalia.topup.adapters.CurrencyAdapter;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;
import com.valvalia.topup.utils.I18nSanitizer;
import com.valvalia.topup.utils.SafeAmountField;

import androidx.appcompat.app.AppCompatActivity;

import spinners.SpinnerItemSelectedListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.handlers.CallbackDispatcher;

import services.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;

import exchange.ActionListener;
import exchange.CurrencyListener;
import exchange.CurrencyRequest;
import exchange.SpinnerListener;

public class CurrencyExchangeActivity extends AppCompatActivity {
    static { System.loadLibrary("native-lib"); }

    public EditText amountField, convertedField, sendAmountField;
    public TextView messageView;
    public Spinner fromCurrencySpinner, toCurrencySpinner, typeSpinner;
    public AppCompatButton convertButton;
    public String fromCurrency, toCurrency, currencyUrl, sendUrl, selectedItem;
    public CurrencyAdapter currencyAdapter;
    public ArrayList currencies;
    public SharedPreferenceManager preferenceManager;
    public Loading loading;
    public ResponseMsg responseMsg;

    /**
     * Each outer key is a source currency code, and its inner map links a target code to a Double
     * multiplier, as convertAmount reads it: rates[from][to].
     */
    public final HashMap rates = new HashMap<>();
    public final HashMap cachedRates = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        // Pick the insets controller matching the platform version and turn off light status bar icons.
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        InsetsControllerHelper decorHandle = new InsetsControllerHelper(decorView);
        int sdk = Build.VERSION.SDK_INT;
        InsetsControllerCompat insetsController;
        if (sdk >= 30) {
            Api30InsetsController controller30 = new Api30InsetsController(window.getInsetsController(), decorHandle);
            insetsController = controller30;
            controller30.window = window;
        } else {
            insetsController = sdk >= 26 ? new Api26InsetsController(window, decorHandle) : new LegacyInsetsController(window, decorHandle);
        }
        insetsController.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_currency_exchange);

        View mainIns = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainIns, new CallbackDispatcher(14));

        String[] currencyValues = currency().split(":");

        // Each native value must split into exactly three parts to yield a URL, as decode(first,
        // second) + third. Otherwise currencyUrl or sendUrl stays null.
        if (currencyValues.length == 3) {
            String currencyPart2 = currencyValues[0];
            String currencyPart3 = currencyValues[1];
            String currencyPart4 = currencyValues[2];

            String currencyExchangeMethod = Base.decode(currencyPart2, currencyPart3);

            currencyUrl = currencyExchangeMethod + currencyPart4;
        }

        String[] parts2 = send().split(":");

        if (parts2.length == 3) {
            sendUrl = Base.decode(parts2[0], parts2[1]) + parts2[2];
        }

        amountField = findViewById(R.id.send_amount);
        convertedField = findViewById(R.id.receive_amount);
        messageView = findViewById(R.id.currency_description);
        fromCurrencySpinner = findViewById(R.id.send_currency);
        toCurrencySpinner = findViewById(R.id.receive_spinner_currency);
        convertButton = findViewById(R.id.btnSubmit);
        sendAmountField = findViewById(R.id.top_up_amount);
        typeSpinner = findViewById(R.id.spinner2);

        loading = new Loading(this);
        preferenceManager = new SharedPreferenceManager(this);
        responseMsg = new ResponseMsg(this);

        // The type list has the top-up type label first, then three choices. The same array is
        // passed to SpinnerItemSelectedListener with this activity, so positions in the spinner
        // match indices in this array.
        String[] type = {
                getString(R.string.top_up_type),
                getString(R.string.top_up_type_1),
                getString(R.string.top_up_type_2),
                getString(R.string.top_up_type_3),
        };

        ArrayAdapter typeAdapter = new ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item,
                type
        );

        typeAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
        );

        typeSpinner.setAdapter(typeAdapter);

        typeSpinner.setOnItemSelectedListener(
                new SpinnerItemSelectedListener(
                        this,
                        type,
                        1
                )
        );

        currencies = new ArrayList<>();

        currencyAdapter = new CurrencyAdapter(
                this,
                0,
                currencies
        );

        // Both spinners use one adapter over one list, so filling currencies once fills both
        // spinners.
        fromCurrencySpinner.setAdapter(currencyAdapter);
        toCurrencySpinner.setAdapter(currencyAdapter);

        // This request is sent from onCreate, so the currency data loads once per activity
        // instance and not on every resume. It uses currencyUrl, which is null if the native value
        // lacked three parts.
        Request currencyRequest = new CurrencyRequest(this, currencyUrl, new CurrencyListener(this, 0), new CurrencyListener(this, 1));
        currencyRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getRequestQueue(this).add(currencyRequest);

        fromCurrencySpinner.setOnItemSelectedListener(new SpinnerListener(this, 0));
        toCurrencySpinner.setOnItemSelectedListener(new SpinnerListener(this, 1));

        // Both amount inputs get SafeAmountField handling, but only the amount to convert gets a
        // minimum of 1.
        SafeAmountField.attach(amountField);
        SafeAmountField.attach(sendAmountField);
        SafeAmountField.setMinimum(amountField, new BigDecimal("1"));

        // Only the amount to convert has this watcher. Edits to the top-up amount do not reach it.
        amountField.addTextChangedListener(
                new FormWatcher(
                        6,
                        this
                )
        );

        findViewById(R.id.bak).setOnClickListener(new ActionListener(this, 0));

        convertButton.setOnClickListener(new ActionListener(this, 1));


    }

    /**
     * The number and the send amount go through I18nSanitizer.sanitize, while the converted amount
     * goes through SafeAmountField.normalize. The fromCurrency and toCurrency parameters hide the
     * fields of the same name, so the body uses the arguments. selectedItem comes from the field,
     * so it holds whatever was last stored there.
     */
    public final void sendExchange(String number, String sendAmount, String convertedAmount, String fromCurrency, String toCurrency) throws JSONException {
        number = I18nSanitizer.sanitize(number);
        sendAmount = I18nSanitizer.sanitize(sendAmount);
        convertedAmount = SafeAmountField.normalize(convertedAmount);

        JSONObject body = new JSONObject();
        body.put("number", number);
        body.put("send_amount", sendAmount);
        body.put("selected", selectedItem);
        body.put("converted_amount", convertedAmount);
        body.put("from_currency", fromCurrency);
        body.put("to_currency", toCurrency);

        // Success and error go to CurrencyListener variants 2 and 3, which are kept apart from
        // variants 0 and 1 used for the currency list.
        VolleySingleton.getRequestQueue(this).add(new CurrencyRequest(this, sendUrl, body, new CurrencyListener(this, 2), new CurrencyListener(this, 3)));
    }

    /**
     * Needs a non-empty amount and a loaded currency list, then parses the amount after
     * normalizeDigits. It tries four ways in order: the same currency is copied unchanged, then
     * the direct rate rates[from][to] multiplies, then the inverse rates[to][from] divides, and
     * last it crosses through USD. For example, with only rates[USD] = {EUR: 0.9, GBP: 0.8}, 100
     * EUR to GBP skips the first three and gives 0.8 / 0.9 * 100 = "88.89". 100 EUR to USD uses
     * the inverse instead: 1 / 0.9 * 100 = "111.11".
     */
    public static void convertAmount(CurrencyExchangeActivity activity){
        if (!activity.amountField.getText().toString().isEmpty() && !activity.currencies.isEmpty()) {
            try {
                double ev = Double.parseDouble(
                        I18nSanitizer.normalizeDigits(
                                activity.amountField.getText().toString()
                        )
                );

                if (activity.fromCurrency.equals(activity.toCurrency)) {
                    activity.convertedField.setText(String.format("%.2f", ev));
                    SafeAmountField.showRate(activity.messageView, activity.fromCurrency, activity.toCurrency);
                } else if (activity.rates.containsKey(activity.fromCurrency) && ((Map) activity.rates.get(activity.fromCurrency)).containsKey(activity.toCurrency)) {
                    activity.convertedField.setText(String.format("%.2f", ev * (Double) ((Map) activity.rates.get(activity.fromCurrency)).get(activity.toCurrency)));
                    SafeAmountField.showRate(activity.messageView, activity.fromCurrency, activity.toCurrency);
                } else if (activity.rates.containsKey(activity.toCurrency) && ((Map) activity.rates.get(activity.toCurrency)).containsKey(activity.fromCurrency)) {
                    double re = 1.0 / (Double) ((Map) activity.rates.get(activity.toCurrency)).get(activity.fromCurrency);
                    activity.convertedField.setText(String.format("%.2f", re * ev));
                    SafeAmountField.showRate(activity.messageView, activity.fromCurrency, activity.toCurrency);
                } else if (activity.rates.containsKey("USD")) {
                    // Cross rate through USD
                    Map<String, Double> usdRate = (Map) activity.rates.get("USD");
                    if (usdRate.containsKey(activity.fromCurrency) && usdRate.containsKey(activity.toCurrency)) {
                        double fromRate = usdRate.get(activity.fromCurrency);
                        double toRate = usdRate.get(activity.toCurrency);
                        activity.convertedField.setText(String.format("%.2f", toRate / fromRate * ev));
                        SafeAmountField.showRate(activity.messageView, activity.fromCurrency, activity.toCurrency);
                    } else {
                        activity.convertedField.setText("");
                        activity.messageView.setText(R.string.conversion_rate_unavailable);
                    }
                } else {
                    activity.convertedField.setText("");
                    activity.messageView.setText(R.string.conversion_rate_unavailable);
                }
            } catch (NumberFormatException e) {
                activity.convertedField.setText("");
                activity.messageView.setText(R.string.invalid_amount);
            }
        } else {
            activity.convertedField.setText("");
            activity.messageView.setText(R.string.please_select_currencies_and_enter_amount);
        }
    }

    private native String send();

    private native String currency();

}
