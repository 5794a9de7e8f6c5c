/*
 * Shows the savings summary screen. onCreate sets up edge-to-edge display and the status bar,
 * inflates the layout, builds the request URL from the string returned by the native method, and
 * binds the balance, due and status views and three click targets. onResume queues a
 * SavingsVolleyRequest on the shared Volley queue each time the screen comes to the foreground, so
 * the data is fetched again after returning from any screen it opens. The response and error
 * handlers receive this activity and can reach its public view and helper fields.
 */
package com.valvalia.topup.activities.savings;

import requests.SavingsErrorListener;
import requests.SavingsVolleyRequest;

import app.handlers.CallbackDispatcher;

import savings.SavingsOnClickListener;

import services.VolleySingleton;

import M.Api26InsetsController;
import M.Api30InsetsController;
import M.InsetsControllerHelper;
import M.LegacyInsetsController;
import androidx.core.view.ViewCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;

import c2.InsetsControllerCompat;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;

import app.callback.ResponseCallback;

public class SavingsActivity extends AppCompatActivity {

    public static int classInitMarker;

    public CardView balanceCard;
    public TextView balanceText, dueText, statusText;
    public String url;
    public SharedPreferenceManager preferences;
    public Loading loadingDialog;
    public ResponseMsg responseMessage;


    static {
        // The library must be loaded before savingsOverview() is called. A static initializer runs
        // when the class is first used, which is before onCreate.
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        InsetsControllerHelper helper = new InsetsControllerHelper(decorView);

        InsetsControllerCompat type;
        // Picks an insets controller by API level. API 30 and up wraps the window's own
        // controller, while API 26 to 29 and older versions each get their own implementation, all
        // behind one InsetsControllerCompat type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Api30InsetsController api30Controller = new Api30InsetsController(window.getInsetsController(), helper);
            type = api30Controller;
            api30Controller.window = window;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = new Api26InsetsController(window, helper);
        } else {
            type = new LegacyInsetsController(window, helper);
        }

        type.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_savings);

        View mainView = findViewById(R.id.main);
        CallbackDispatcher insetsListener = new CallbackDispatcher(12);

        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        String pieces = savingsOverview();
        String[] partsArray = pieces.split(":");

        // The native string must split into exactly three colon-separated pieces. The first two
        // are merged with Base.combine and the third is appended. Any other count leaves url null,
        // and that null is then passed to the request in onResume.
        if (partsArray.length == 3) {
            String firstPart = partsArray[0];
            String secondPart = partsArray[1];
            String thirdPart = partsArray[2];

            String combinedParts = Base.combine(firstPart, secondPart);
            String tail = thirdPart;
            this.url = combinedParts + tail;
        }

        balanceCard = findViewById(R.id.resume);
        balanceText = findViewById(R.id.balance);
        dueText = findViewById(R.id.due_amount);
        statusText = findViewById(R.id.savings_status);
        preferences = new SharedPreferenceManager(this);
        loadingDialog = new Loading(this);
        responseMessage = new ResponseMsg(this);

        // All three buttons use the same listener class, and each instance gets this activity and
        // a different integer: 0, 1 or 2.
        findViewById(R.id.resume_back).setOnClickListener(new SavingsOnClickListener(this, 0));
        findViewById(R.id.pay_savings).setOnClickListener(new SavingsOnClickListener(this, 1));
        findViewById(R.id.open_statement).setOnClickListener(new SavingsOnClickListener(this, 2));

    }

    private native String savingsOverview();

    @Override
    public final void onResume() {
        super.onResume();
        SavingsVolleyRequest request = new SavingsVolleyRequest(this, url, new ResponseCallback(14, this), new SavingsErrorListener(7, this), 10);
        RequestQueue queue = VolleySingleton.getRequestQueue(this);
        queue.add(request);
    }

}
