/*
 * The first password-reset screen: it sets the activity_forgot layout, installs the insets
 * listener and handles the send_code tap through ClickActionListener with code 16.
 */
package com.valvalia.topup.auth;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;
import app.handlers.ClickActionListener;

import com.valvalia.topup.R;

/** Password reset, first step: the button opens the code check. */
public class ForgotActivity extends AppCompatActivity {

    public static int classInitMarker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_forgot);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(18));
        // The tap goes to ClickActionListener code 16 with this activity. VerifyOtpActivity's
        // verify button uses code 17.
        findViewById(R.id.send_code).setOnClickListener(new ClickActionListener(16, this));
    }
}
