package com.valvalia.topup.activities.mbanking;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;

/** Mobile banking, step 3: sending through the chosen provider; the result is told in alertDialog. */
public class ProceedMBankingActivity extends AppCompatActivity {
    public static int classInitMarker;

    public Loading progressDialog;
    public ResponseMsg alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_proceed_mbanking);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(10));

        progressDialog = new Loading(this);
        alertDialog = new ResponseMsg(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
