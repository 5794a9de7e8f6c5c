/*
 * Shows the user's card details (number, holder name, expiry, a background card and an image)
 * loaded from a server endpoint. onCreate sets the status bar appearance and insets handling,
 * builds cardsUrl from a native string and binds the views. onResume then asks for the card data
 * each time the screen comes to the foreground. CardResponseListener and CardErrorListener receive
 * this activity, whose view fields and responseMsg onCreate has already set up.
 */
package com.valvalia.topup.activities.card;

import requests.SavingsVolleyRequest;

import app.handlers.ClickActionListener;

import M.InsetsControllerHelper;
import M.Api26InsetsController;
import M.Api30InsetsController;
import M.LegacyInsetsController;
import com.android.volley.DefaultRetryPolicy;
import androidx.core.view.ViewCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;

import c2.InsetsControllerCompat;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.CallbackDispatcher;

import services.VolleySingleton;

import com.android.volley.Request;

import cards.CardErrorListener;
import cards.CardResponseListener;

public class CardActivity extends AppCompatActivity {
    static { System.loadLibrary("native-lib"); }

    public static int classInitMarker;

    public String cardsUrl;
    public TextView cardNumberText, userNameText, cardExpiryText;
    public CardView cardBackground;
    public ImageView cardImage;
    public SharedPreferenceManager preferenceManager;
    public ResponseMsg responseMsg;

    @Override
    public final void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        // Pick the insets controller matching the platform version and turn off light status bar icons.
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        InsetsControllerHelper decorHandle = new InsetsControllerHelper(decorView);
        int sdk = Build.VERSION.SDK_INT;
        InsetsControllerCompat insetsController;
        // getInsetsController is only available from API 30, so that branch is gated. The API 30
        // controller is also given the window after it is built.
        if (sdk >= 30) {
            Api30InsetsController controller30 = new Api30InsetsController(window.getInsetsController(), decorHandle);
            insetsController = controller30;
            controller30.window = window;
        } else {
            insetsController = sdk >= 26 ? new Api26InsetsController(window, decorHandle) : new LegacyInsetsController(window, decorHandle);
        }
        insetsController.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_card);

        View mainIns = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainIns, new CallbackDispatcher(13));

        String[] parts = cards().split(":");

        // Only a three-part native value sets cardsUrl, as decode(first, second) + third. Any
        // other count leaves it null.
        if (parts.length == 3) {
            String part2 = parts[0];
            String part3 = parts[1];
            String part4 = parts[2];

            String stored = Base.decode(part2, part3);

            cardsUrl = stored + part4;
        }

        preferenceManager = new SharedPreferenceManager(this);

        responseMsg = new ResponseMsg(this);

        cardNumberText = findViewById(R.id.cardNumber);
        userNameText = findViewById(R.id.cardholderName);
        cardExpiryText = findViewById(R.id.cardExp);
        cardBackground = findViewById(R.id.cardBackground);
        cardImage = findViewById(R.id.cardImage);

        findViewById(R.id.bak).setOnClickListener(new ClickActionListener(22, this));

    }

    @Override
    public final void onResume(){

        super.onResume();

        // This is the only place card data is requested. onResume runs after onCreate, so cardsUrl
        // and the views are ready by then.
        Request stringRequest = new SavingsVolleyRequest(
                this,
                cardsUrl,
                new CardResponseListener(this),
                new CardErrorListener(this),
                29
        );

        // The first attempt waits up to 10000 ms. Retries use Volley's default count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getRequestQueue(this).add(stringRequest);

    }

    private native String cards();

}
