/*
 * Settings screen with pattern and PIN radio buttons and a dot-size field. onCreate draws edge to
 * edge, picks an insets controller for the API level, and pads the main layout by the system-bar
 * insets. It then derives lockCode from a string returned by the native library, binds the views,
 * and restores the saved choices from shared preferences. Clicks go to ActionClickListener, which
 * receives this activity and an action code: 0 for back, 1 for confirm and 2 for cancel.
 */
package com.valvalia.topup.activities.devicelock;

import androidx.core.view.ViewCompat;
import M.InsetsControllerHelper;
import M.LegacyInsetsController;
import M.Api26InsetsController;
import M.Api30InsetsController;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import c2.InsetsControllerCompat;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;

import androidx.appcompat.app.AppCompatActivity;

import lock.ActionClickListener;

public class DeviceLockActivity extends AppCompatActivity {

    static {
        // This has to run before onCreate calls remove_security. Without the library loaded, that
        // native call fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
    public RadioGroup authMethodGroup;
    public RadioButton patternRadio, pinRadio;
    public EditText dotSizeInput;
    public Button cancelButton, confirmButton;
    public ResponseMsg responseMsg;
    public Loading loadingDialog;
    public SharedPreferenceManager preferenceManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        Window window = getWindow();
        InsetsControllerHelper decorController = new InsetsControllerHelper(window.getDecorView());

        // pick the insets controller for the running API level
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsControllerCompat insetsController;
        // getInsetsController exists only from API 30, so older devices must take the else branch.
        // On API 30 and up the controller is also given the window.
        if (sdkInt >= 30) {
            Api30InsetsController api30Controller = new Api30InsetsController(window.getInsetsController(), decorController);
            insetsController = api30Controller;
            api30Controller.window = window;
        } else {
            // API 26 to 29 gets Api26InsetsController and anything below 26 gets
            // LegacyInsetsController. All three are then used through the same
            // InsetsControllerCompat type.
            insetsController = sdkInt >= 26 ? new Api26InsetsController(window, decorController) : new LegacyInsetsController(window, decorController);
        }

        // Passing false keeps the status bar out of its light appearance on every API path.
        insetsController.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_device_lock);

        // EdgeToEdge lets content draw behind the system bars, so the main layout is padded by
        // their insets on each dispatch. The insets are returned so the dispatch carries on past
        // this view.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainLayout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // The native string must split into exactly three colon-separated parts. For example,
        // "x:y:z" gives Base.join("x", "y") + "z". Any other count leaves lockCode null.
        String[] parts = remove_security().split(":");
        if(parts.length == 3){
            lockCode = Base.join(parts[0],parts[1])+parts[2];
        }

        authMethodGroup = findViewById(R.id.auth_method_group);
        patternRadio = findViewById(R.id.pattern);
        pinRadio = findViewById(R.id.pin);
        dotSizeInput = findViewById(R.id.dotSize);
        cancelButton = findViewById(R.id.cancelBtn);
        confirmButton = findViewById(R.id.confirmButton);

        responseMsg = new ResponseMsg(this);
        loadingDialog = new Loading(this);

        preferenceManager = new SharedPreferenceManager(this);

        View backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new ActionClickListener(this, 0));

        // A missing "auth_method" falls back to 0 and a missing "dot_size" to 8.
        int restoredMethod = preferenceManager.sharedPreferences.getInt("auth_method", DEFAULT_MODE);
        int restoredDotSize = preferenceManager.sharedPreferences.getInt("dot_size", 8);

        // Set values
        dotSizeInput.setText(String.valueOf(restoredDotSize));
        // Only 1 and 2 are mapped: 1 checks the pattern button and 2 checks the PIN button. The
        // default 0, or any other value, leaves both buttons unchecked.
        if (restoredMethod == 1) {
            patternRadio.setChecked(true);
        } else if (restoredMethod == 2) {
            pinRadio.setChecked(true);
        }

        confirmButton.setOnClickListener(new ActionClickListener(this, 1));
        cancelButton.setOnClickListener(new ActionClickListener(this, 2));
    }

    private static final int DEFAULT_MODE = 0;

    /**
     * Null until onCreate derives it from the native string.
     */
    public String lockCode;

    private native String remove_security();
}
