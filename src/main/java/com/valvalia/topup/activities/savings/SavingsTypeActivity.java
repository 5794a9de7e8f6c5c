/*
 * Lists the banks offered for a savings plan in a RecyclerView. onCreate sets up the window,
 * builds url from the native showBanks() string, and binds a SavingBanksAdapter over an initially
 * empty banks list, with a BankSelectListener for taps. onResume queues a SavingsVolleyRequest on
 * the shared queue each time the screen is shown, with a 10-second initial timeout. The response
 * callback and error listener receive this activity, and the banks list and adapter are public
 * fields they can reach.
 */
package com.valvalia.topup.activities.savings;

import savings.BankSelectListener;

import services.VolleySingleton;

import M.Api26InsetsController;
import M.Api30InsetsController;
import M.InsetsControllerHelper;
import M.LegacyInsetsController;
import com.android.volley.DefaultRetryPolicy;
import androidx.core.view.ViewCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import requests.SavingsErrorListener;
import requests.SavingsVolleyRequest;

import app.handlers.CallbackDispatcher;
import app.handlers.ClickActionListener;

import c2.InsetsControllerCompat;

import com.valvalia.topup.R;
import com.valvalia.topup.adapters.SavingBanksAdapter;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.android.volley.RequestQueue;

import com.android.volley.Request;

import app.callback.ResponseCallback;

public class SavingsTypeActivity extends AppCompatActivity {

    public static int classInitMarker;

    public SharedPreferenceManager preferences;
    public ResponseMsg responseMessage;
    public RecyclerView bankList;
    public SavingBanksAdapter adapter;
    public ArrayList banks;
    public String url;

    static {
        // The native library must be loaded before showBanks() is called in onCreate, and the
        // static initializer runs first.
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
        setContentView(R.layout.activity_saving_types);

        View mainView = findViewById(R.id.main);
        CallbackDispatcher insetsListener = new CallbackDispatcher(17);

        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        String pieces = showBanks();
        String[] partsArray = pieces.split(":");


        // Exactly three colon-separated pieces are required. Otherwise url stays null, and
        // onResume queues a request with a null URL.
        if (partsArray.length == 3) {
            String firstPart = partsArray[0];
            String secondPart = partsArray[1];
            String thirdPart = partsArray[2];

            String combinedParts = Base.combine(firstPart, secondPart);
            String tail = thirdPart;
            this.url = combinedParts + tail;
        }

        bankList = findViewById(R.id.recycler_view);
        preferences = new SharedPreferenceManager(this);
        // The Loading instance is created but not kept.
        new Loading(this);
        responseMessage = new ResponseMsg(this);

        // The list starts with zero items. The adapter is given both this list and the listener
        // that handles a selected bank.
        banks = new ArrayList<>();
        adapter = new SavingBanksAdapter(this, banks, new BankSelectListener(this));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        bankList.setLayoutManager(layoutManager);
        // Keeps up to 13 off-screen item views in the cache before they are recycled.
        bankList.setItemViewCacheSize(13);
        bankList.setAdapter(adapter);

        findViewById(R.id.resume_back).setOnClickListener(new ClickActionListener(9, this));

    }

    private native String showBanks();

    @Override
    public final void onResume() {
        super.onResume();
        RequestQueue queue = VolleySingleton.getRequestQueue(this);
        Request request = new SavingsVolleyRequest(this, url, new ResponseCallback(18, this), new SavingsErrorListener(9, this), 15);
        // Sets an initial timeout of 10000 ms with Volley's default retry count and backoff,
        // applied before add so the queue uses it.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
}
