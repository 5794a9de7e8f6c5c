/*
 * Lists the banks of one country and, on a tap, opens FundTransferActivity with the incoming
 * intent's extras. onCreate builds banksUrl from the native showBanks value plus the country_id
 * extra, and ties the banks list to a NameListAdapter that shows each bank's name. onResume then
 * sends a GET for that URL each time the screen comes to the front. A response goes to
 * ResponseCallback with this activity, and a failure is shown in responseMessage. Android always
 * runs onCreate before onResume, so the URL and fields exist before any request is sent.
 */
package com.valvalia.topup.activities.fund_transfer;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResponseCallback;
import app.handlers.CallbackDispatcher;
import app.handlers.ClickActionListener;

import beneficiaries.ErrorListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.R;
import com.valvalia.topup.adapters.NameListAdapter;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.models.Banks;

import java.util.ArrayList;

import services.VolleySingleton;

/** Fund transfer, step 2: the banks of the chosen country; a tap opens the transfer form for that bank. */
public class FundTransferBankActivity extends AppCompatActivity {
    static { System.loadLibrary("native-lib"); }

    public static int classInitMarker;

    /**
     * Built once in onCreate and reused by every onResume request; with country_id 12 it ends in
     * "?country_id=12", and a missing extra gives 0.
     */
    public String banksUrl;
    public ArrayList<Banks> banks;
    public NameListAdapter<Banks> bankAdapter;
    public ResponseMsg responseMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(2));

        // The banks of the country chosen on the previous screen.
        banksUrl = Helper.urlOf(showBanks()) + "?country_id=" + getIntent().getIntExtra("country_id", 0);

        responseMessage = new ResponseMsg(this);
        // The adapter keeps this same list object, so whatever is put into banks is what it shows;
        // it starts empty, so the screen has no rows at first.
        banks = new ArrayList<>();
        // The country extras are passed on: the form checks the beneficiaries against that country.
        bankAdapter = new NameListAdapter<>(banks, bank -> bank.name, bank -> startActivity(new Intent(getIntent())
                .setClass(this, FundTransferActivity.class)));
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(bankAdapter);
        findViewById(R.id.back).setOnClickListener(new ClickActionListener(1, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume rather than once, so coming back from the transfer form fetches the
        // bank list again.
        Request request = new JsonObjectRequest(Request.Method.GET, banksUrl, null, new ResponseCallback(2, this), error -> {
            responseMessage.setMessage(getString(R.string.error), ErrorListener.messageOf(this, error));
            responseMessage.showMessage();
        });
        // The first attempt may take 10000 ms, with Volley's default retry count and backoff
        // multiplier. Volley grows the timeout by timeout × multiplier on each retry, so with the
        // default multiplier of 1 the retry waits 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getRequestQueue(this).add(request);
    }

    /**
     * Callable only after the static block has loaded native-lib; its result goes straight to
     * Helper.urlOf.
     */
    private native String showBanks();
}
