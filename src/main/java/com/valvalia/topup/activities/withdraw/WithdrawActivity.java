/*
 * A menu screen for withdrawing. Its two buttons open the bank-account and mobile-wallet form
 * screens through OpenScreenListener, and back is handled by ClickActionListener with code 11.
 * Unlike the form screens, it loads no native library and sends no request.
 */
package com.valvalia.topup.activities.withdraw;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;
import app.handlers.ClickActionListener;
import listeners.OpenScreenListener;

import com.valvalia.topup.R;

/** Withdraw: opens withdrawing to a bank account or to a mobile wallet. */
public class WithdrawActivity extends AppCompatActivity {

    public static int classInitMarker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_withdraw);
        // R.id.main must exist in activity_withdraw, the layout set on the line above.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(24));
        findViewById(R.id.back).setOnClickListener(new ClickActionListener(11, this));
        // Each OpenScreenListener holds this activity and the class of the screen it opens.
        findViewById(R.id.to_bank).setOnClickListener(new OpenScreenListener(this, ProceedToBankWithdrawActivity.class));
        findViewById(R.id.to_mfs).setOnClickListener(new OpenScreenListener(this, ProceedToMfsWithdrawActivity.class));
    }
}
