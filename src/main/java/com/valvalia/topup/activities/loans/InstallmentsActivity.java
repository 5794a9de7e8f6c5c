/*
 * Fetches a loan's installments once when the screen is created and lists them. onCreate first
 * sets up the empty installments list, its InstallmentAdapter and the back button. It then shows
 * loadingDialog and queues a GET for the URL from the native loanInstallments value. A response
 * goes to ResponseCallback with this activity; an error goes to SavingsErrorListener.tell with a
 * new ResponseMsg and the same loadingDialog.
 */
package com.valvalia.topup.activities.loans;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResponseCallback;
import app.handlers.CallbackDispatcher;
import app.handlers.ClickActionListener;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.R;
import com.valvalia.topup.adapters.InstallmentAdapter;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.models.Installment;

import java.util.ArrayList;

import requests.SavingsErrorListener;
import services.VolleySingleton;

/** The installments of a loan. */
public class InstallmentsActivity extends AppCompatActivity {
    static { System.loadLibrary("native-lib"); }

    public static int classInitMarker;

    public ArrayList<Installment> installments;
    public InstallmentAdapter installmentAdapter;
    public Loading loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(5));

        loadingDialog = new Loading(this);
        installments = new ArrayList<>();
        installmentAdapter = new InstallmentAdapter(this, installments);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(installmentAdapter);
        findViewById(R.id.back).setOnClickListener(new ClickActionListener(3, this));

        String url = Helper.urlOf(loanInstallments());
        // Shown before the request is queued, so it is already open while the request is pending;
        // the error path receives this same dialog.
        loadingDialog.show();
        // Queued only from onCreate, so the list is not fetched again when the user returns to
        // this screen.
        VolleySingleton.getRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, url, null,
                new ResponseCallback(7, this), error -> SavingsErrorListener.tell(error, new ResponseMsg(this), loadingDialog)));
    }

    private native String loanInstallments();
}
