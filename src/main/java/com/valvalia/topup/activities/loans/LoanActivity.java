package com.valvalia.topup.activities.loans;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;

import com.valvalia.topup.R;

/** Loans: shows the loan interest rate. */
public class LoanActivity extends AppCompatActivity {
    public static int classInitMarker;

    public String interestRate;
    public TextView interestText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_loan);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(6));

        interestText = findViewById(R.id.interest_text);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
