package com.valvalia.topup.activities.withdraw;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;

/** Withdrawing to a bank account; UiRunnable 6 shows the result. */
public class ProceedToBankWithdrawActivity extends AppCompatActivity {

    public static int classInitMarker;
    public Loading progressDialog;
    public ResponseMsg alertDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_proceed_to_bank_withdraw);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(22));
        progressDialog = new Loading(this);
        alertDialog = new ResponseMsg(this);
    }
}
