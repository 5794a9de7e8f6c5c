package com.valvalia.topup.activities.utility;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;
import app.handlers.SelectionListener;

import com.valvalia.topup.R;
import com.valvalia.topup.adapters.NameSpinnerAdapter;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.models.Utility;

import java.util.ArrayList;

/** Utility bills, step 2: the chosen utility's code is kept in selectedUtilityCode; the result is told in alertDialog. */
public class UtilityBillActivity extends AppCompatActivity {
    public static int classInitMarker;

    public ArrayList<Utility> utilities;
    public String selectedUtilityCode;
    public Loading progressDialog;
    public ResponseMsg alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_utility_bill);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(18));

        progressDialog = new Loading(this);
        alertDialog = new ResponseMsg(this);
        utilities = new ArrayList<>();
        Spinner utilitySpinner = findViewById(R.id.utility_spinner);
        utilitySpinner.setAdapter(new NameSpinnerAdapter<>(this, utilities, utility -> utility.name));
        utilitySpinner.setOnItemSelectedListener(new SelectionListener(2, this));
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
