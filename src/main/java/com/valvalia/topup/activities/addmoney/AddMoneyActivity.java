package com.valvalia.topup.activities.addmoney;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;
import app.handlers.ClickActionListener;

import com.valvalia.topup.R;

/** The gateways money can be added through: the bank and mobile lists are fragments of the layout. */
public class AddMoneyActivity extends AppCompatActivity {

    public static int classInitMarker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_add_money);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(18));
        findViewById(R.id.back).setOnClickListener(new ClickActionListener(20, this));
    }
}
