/*
 * Checks that the password-reset screens open in order: the forgot screen from the main screen,
 * then code verification, then new-password setup, each reached by tapping one button.
 */
package com.valvalia.topup.auth;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;

import org.junit.Test;

public class ForgotActivityTest extends AppTest {

    @Test
    public void resetScreensFollowInSequence() {
        ForgotActivity forgot = tapOpen(launch(MainActivity.class), R.id.open_forgot_password, ForgotActivity.class);
        VerifyOtpActivity verify = tapOpen(forgot, R.id.send_code, VerifyOtpActivity.class);
        tapOpen(verify, R.id.verify, NewPasswordSetupActivity.class);
    }
}
