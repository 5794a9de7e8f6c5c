package com.valvalia.topup.activities.fund_transfer;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.CallbackDispatcher;
import app.handlers.ClickActionListener;

import com.valvalia.topup.R;
import com.valvalia.topup.adapters.NameListAdapter;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.models.Banks;

import java.util.ArrayList;

/** Fund transfer, step 2: the banks of the chosen country; a tap opens the transfer form for that bank. */
public class FundTransferBankActivity extends AppCompatActivity {
    public static int classInitMarker;

    public ArrayList<Banks> banks;
    public NameListAdapter<Banks> bankAdapter;
    public ResponseMsg responseMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(2));

        responseMessage = new ResponseMsg(this);
        banks = new ArrayList<>();
        // The country extras are passed on with the chosen bank.
        bankAdapter = new NameListAdapter<>(banks, bank -> bank.name, bank -> startActivity(new Intent(getIntent())
                .setClass(this, FundTransferActivity.class)
                .putExtra("bank_id", bank.id)
                .putExtra("bank_name", bank.name)));
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(bankAdapter);
        findViewById(R.id.back).setOnClickListener(new ClickActionListener(1, this));
    }
}
