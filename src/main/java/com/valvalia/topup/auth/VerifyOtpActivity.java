/*
 * The second password-reset screen: it sets the activity_verify_otp layout, installs the insets
 * listener and handles the verify tap through ClickActionListener with code 17.
 */
package com.valvalia.topup.auth;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;
import app.handlers.ClickActionListener;

import com.valvalia.topup.R;

/** Password reset, second step: the button opens the new password setup. */
public class VerifyOtpActivity extends AppCompatActivity {

    public static int classInitMarker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_verify_otp);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(18));
        // Code 17 follows code 16 on ForgotActivity's send_code button.
        findViewById(R.id.verify).setOnClickListener(new ClickActionListener(17, this));
    }
}
