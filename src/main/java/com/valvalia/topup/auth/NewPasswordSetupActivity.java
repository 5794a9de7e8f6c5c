/*
 * The last password-reset screen: it only sets the activity_new_password_setup layout and its
 * insets listener, and wires no buttons here.
 */
package com.valvalia.topup.auth;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;

import com.valvalia.topup.R;

/** Password reset, last step: the new password. */
public class NewPasswordSetupActivity extends AppCompatActivity {

    public static int classInitMarker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_new_password_setup);
        // Uses CallbackDispatcher code 18, the same as the other two password-reset screens.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(18));
    }
}
