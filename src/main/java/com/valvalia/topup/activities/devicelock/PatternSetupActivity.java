/*
 * Screen that shows a PatternView for setting up a pattern. onCreate draws edge to edge with the
 * same API-level choice of insets controller and pads the main layout by the system-bar insets. It
 * derives securityKey from a native string and sizes the pattern dots from the saved "dot_size"
 * preference. Pattern events are then handed to PatternSetupListener, which receives this
 * activity.
 */
package com.valvalia.topup.activities.devicelock;

import androidx.core.view.ViewCompat;
import M.InsetsControllerHelper;
import M.LegacyInsetsController;
import M.Api26InsetsController;
import M.Api30InsetsController;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import c2.InsetsControllerCompat;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.PatternView;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;

import androidx.appcompat.app.AppCompatActivity;

import lock.PatternSetupListener;

public class PatternSetupActivity extends AppCompatActivity {

    static {
        // This has to load before onCreate calls security(), or that native call fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    public String pendingPattern = null;

    public PatternView patternView;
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
        // getInsetsController exists only from API 30, so older devices get the Api26 or Legacy
        // controller instead. The API 30 controller is also given the window.
        if (sdkInt >= 30) {
            Api30InsetsController api30Controller = new Api30InsetsController(window.getInsetsController(), decorController);
            insetsController = api30Controller;
            api30Controller.window = window;
        } else {
            insetsController = sdkInt >= 26 ? new Api26InsetsController(window, decorController) : new LegacyInsetsController(window, decorController);
        }

        insetsController.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_pattern_setup);


        // Pads the main layout by the system-bar insets so content drawn edge to edge clears them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainLayout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // securityKey is set only when the native string has exactly three colon-separated parts.
        // For example, "x:y:z" gives Base.join("x", "y") + "z". Any other count leaves it null.
        String[] parts = security().split(":");
        if (parts.length == 3) {
            securityKey = Base.join(parts[0], parts[1]) + parts[2];
        }

        loadingDialog = new Loading(this);
        responseMsg = new ResponseMsg(this);
        patternView = findViewById(R.id.pattern_view);

        preferenceManager = new SharedPreferenceManager(this);

        // A missing key reads as 8.
        int dotSize = preferenceManager.sharedPreferences.getInt("dot_size", 8);

        // A stored 0 is replaced by radius 10. Any other value is read again with the same default
        // of 8, so a stored 12 gives radius 12 and a negative value passes through unchanged.
        if (dotSize != 0) {
            patternView.setDotRadius(preferenceManager.sharedPreferences.getInt("dot_size", 8));
        } else {
            patternView.setDotRadius(10);
        }

        patternView.setOnPatternListener(new PatternSetupListener(this));
    }
    /**
     * Null until onCreate derives it.
     */
    public String securityKey;

    private native String security();
}
