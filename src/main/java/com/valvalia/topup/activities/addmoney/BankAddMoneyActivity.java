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
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.models.CurrencyItem;

import java.util.ArrayList;

/** Adding money through a bank gateway: the currency and amount, and the total they make. */
public class BankAddMoneyActivity extends AppCompatActivity {

    public static int classInitMarker;

    public ArrayList<CurrencyItem> currencies = new ArrayList<>();
    public String selectedCurrency;
    public Spinner currencySpinner;
    public EditText amountInput;
    public TextView totalText;
    public Loading progressDialog;
    public ResponseMsg alertDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_add_money_form);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(18));

        progressDialog = new Loading(this);
        alertDialog = new ResponseMsg(this);
        amountInput = findViewById(R.id.amount_input);
        totalText = findViewById(R.id.total_text);
        currencySpinner = findViewById(R.id.currency_spinner);
        currencySpinner.setAdapter(new CurrencyAdapter(this, 0, currencies));
        currencySpinner.setOnItemSelectedListener(new SelectionListener(4, this));
    }

    /** Shows the total for the amount entered (0 for none) in the selected currency. */
    public static void refreshTotal(BankAddMoneyActivity activity) {
        double amount;
        try {
            amount = Double.parseDouble(activity.amountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        activity.totalText.setText(activity.getString(R.string.add_money_total, amount, activity.selectedCurrency));
    }
}
