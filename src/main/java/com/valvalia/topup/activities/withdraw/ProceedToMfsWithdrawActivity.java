package com.valvalia.topup.activities.withdraw;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;

/** Withdrawing to a mobile wallet; UiRunnable 7 shows the result. */
public class ProceedToMfsWithdrawActivity extends AppCompatActivity {

    public static int classInitMarker;
    public Loading progressDialog;
    public ResponseMsg alertDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_proceed_to_mfs_withdraw);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(23));
        progressDialog = new Loading(this);
        alertDialog = new ResponseMsg(this);
    }
}
