/*
 * Lists the mobile banking providers of one country and opens ProceedMBankingActivity for the
 * tapped one. onCreate ties the banks list to a NameListAdapter that shows each provider's name.
 * It then POSTs a JSON body holding the country_id extra to the URL from the native providers
 * value. A response goes to ResponseCallback with this activity, and an error goes to
 * SavingsErrorListener.tell with responseMessage and no loading dialog.
 */
package com.valvalia.topup.activities.mbanking;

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

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.R;
import com.valvalia.topup.adapters.NameListAdapter;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.models.mBanking;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import requests.SavingsErrorListener;
import services.VolleySingleton;

/** Mobile banking, step 2: the providers of the chosen country; a tap opens the send screen. */
public class MBankingActivity extends AppCompatActivity {
    static { System.loadLibrary("native-lib"); }

    public static int classInitMarker;

    public ArrayList<mBanking> banks;
    public NameListAdapter<mBanking> bankAdapter;
    public ResponseMsg responseMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(8));

        responseMessage = new ResponseMsg(this);
        // Shared with bankAdapter as the same object. On a tap the adapter hands back one of these
        // entries, and its id becomes the bank_id extra that ProceedMBankingActivity puts into its
        // send body.
        banks = new ArrayList<>();
        // The country extras are passed on with the chosen provider.
        bankAdapter = new NameListAdapter<>(banks, bank -> bank.name, bank -> startActivity(new Intent(getIntent())
                .setClass(this, ProceedMBankingActivity.class)
                .putExtra("bank_id", bank.id)
                .putExtra("bank_name", bank.name)));
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(bankAdapter);
        findViewById(R.id.back).setOnClickListener(new ClickActionListener(5, this));

        String url = Helper.urlOf(providers());
        // With country_id 7 the body is {"country_id":7}, and a missing extra sends 0. The request
        // is a POST, so the country travels in the body, not in the URL.
        JSONObject body = new JSONObject(Collections.singletonMap("country_id", getIntent().getIntExtra("country_id", 0)));
        VolleySingleton.getRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST, url, body,
                new ResponseCallback(11, this), error -> SavingsErrorListener.tell(error, responseMessage, null)));
    }

    private native String providers();
}
