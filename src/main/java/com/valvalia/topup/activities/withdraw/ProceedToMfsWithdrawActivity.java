/*
 * Sends a withdrawal to a mobile wallet. When submit is tapped, the phone number and amount typed
 * by the user are sent to the address built from the native withdraw() value. The loading dialog
 * is shown first. Then MessageListener.send gets this activity, the address, code 7 and the two
 * key/value pairs. The layout is the same one the bank withdrawal screen uses, and only the hint
 * and the first key differ.
 */
package com.valvalia.topup.activities.withdraw;

import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;
import forms.EditTextHelper;
import requests.MessageListener;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;

/** Withdrawing to a mobile wallet; UiRunnable 7 shows the result. */
public class ProceedToMfsWithdrawActivity extends AppCompatActivity {

    static { System.loadLibrary("native-lib"); }

    public static int classInitMarker;
    /**
     * Null when the native value does not split into three ':' parts.
     */
    public String withdrawUrl;
    public Loading progressDialog;
    public ResponseMsg alertDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_withdraw_form);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(23));
        // Both dialogs are built once here and reused on every submit.
        progressDialog = new Loading(this);
        alertDialog = new ResponseMsg(this);

        withdrawUrl = Helper.urlOf(withdraw());
        // The fields are read inside the click listener at tap time, so whatever the user has
        // typed by then is sent.
        EditText number = findViewById(R.id.number_input), amount = findViewById(R.id.amount_input);
        // activity_withdraw_form is shared with bank withdrawals, so the number field's hint is
        // set here to ask for a phone number.
        number.setHint(R.string.transfer_phone_hint);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Shown before the request goes out. Nothing in this class dismisses it.
            progressDialog.show();
            // The pairs are passed as alternating key and value arguments. The key here is number,
            // where the bank screen uses account_number.
            MessageListener.send(this, withdrawUrl, 7, "number", EditTextHelper.textOf(number), "amount", EditTextHelper.textOf(amount));
        });
    }

    private native String withdraw();
}
