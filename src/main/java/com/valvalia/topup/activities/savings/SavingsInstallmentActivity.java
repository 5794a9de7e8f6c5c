/*
 * Shows a list of savings installments. onCreate applies the same edge-to-edge and status bar
 * setup as the other savings screens and builds the request URL from the native
 * savingsInstallments() string. It then shows the loading dialog, queues one SavingsVolleyRequest
 * and attaches an InstallmentAdapter over the installments list. Unlike the screens that fetch in
 * onResume, this one requests only once per creation, so returning to it does not fetch again. The
 * response callback and error listener are given this activity, whose public fields hold the list,
 * the adapter and the dialog.
 */
package com.valvalia.topup.activities.savings;

import requests.SavingsErrorListener;
import requests.SavingsVolleyRequest;

import app.handlers.CallbackDispatcher;
import app.handlers.ClickActionListener;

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

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c2.InsetsControllerCompat;

import com.valvalia.topup.R;
import com.valvalia.topup.adapters.InstallmentAdapter;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.android.volley.RequestQueue;

import app.callback.ResponseCallback;

public class SavingsInstallmentActivity extends AppCompatActivity {

    public static int classInitMarker;

    public RecyclerView installmentList;
    public InstallmentAdapter adapter;
    public Loading loadingDialog;
    public SharedPreferenceManager preferences;
    /**
     * Created empty before the request is queued and handed to InstallmentAdapter, so the list
     * starts with zero items.
     */
    public ArrayList installments;
    public ResponseMsg responseMessage;
    public String url;

    static {
        // Loaded in a static initializer so the native method is available before onCreate calls
        // it.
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
        setContentView(R.layout.activity_savings_installments);

        View mainView = findViewById(R.id.main);
        CallbackDispatcher insetsListener = new CallbackDispatcher(13);

        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        String pieces = savingsInstallments();
        String[] partsArray = pieces.split(":");

        // Exactly three colon-separated pieces are required. Otherwise url stays null, and the
        // request below is built with a null URL.
        if (partsArray.length == 3) {
            String firstPart = partsArray[0];
            String secondPart = partsArray[1];
            String thirdPart = partsArray[2];

            String combinedParts = Base.combine(firstPart, secondPart);
            String tail = thirdPart;
            this.url = combinedParts + tail;
        }

        installmentList = findViewById(R.id.recycler_view);
        responseMessage = new ResponseMsg(this);
        preferences = new SharedPreferenceManager(this);
        findViewById(R.id.resume_back).setOnClickListener(new ClickActionListener(7, this));

        installments = new ArrayList<>();
        loadingDialog = new Loading(this);
        // The dialog is shown before the request is queued so it covers the wait. loadingDialog is
        // a public field, so the callbacks holding this activity can reach it.
        loadingDialog.show();
        SavingsVolleyRequest request = new SavingsVolleyRequest(this, url, new ResponseCallback(15, this), new SavingsErrorListener(8, this), 11);
        RequestQueue queue = VolleySingleton.getRequestQueue(this);
        queue.add(request);

        adapter = new InstallmentAdapter(this, installments);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        installmentList.setLayoutManager(layoutManager);
        // setHasFixedSize(true) tells RecyclerView that changes to its items do not change its own
        // size. Up to 13 off-screen item views are kept in the cache before they are recycled.
        installmentList.setHasFixedSize(true);
        installmentList.setItemViewCacheSize(13);
        installmentList.setAdapter(adapter);

    }

    private native String savingsInstallments();

}
