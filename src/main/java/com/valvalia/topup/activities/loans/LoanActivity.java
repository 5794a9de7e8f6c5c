/*
 * Shows the loan interest rate. onCreate binds interestText and a back button that finishes the
 * activity. It then queues one GET for the URL from the native loanInterest value and passes a
 * response to ResponseCallback with this activity.
 */
package com.valvalia.topup.activities.loans;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.callback.ResponseCallback;
import app.handlers.CallbackDispatcher;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.R;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.ResponseMsg;

import requests.SavingsErrorListener;
import services.VolleySingleton;

/** Loans: shows the loan interest rate. */
public class LoanActivity extends AppCompatActivity {
    static { System.loadLibrary("native-lib"); }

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

        String url = Helper.urlOf(loanInterest());
        // The error path gets null as its loading dialog because this screen never opens one; a
        // new ResponseMsg is made for each failure.
        VolleySingleton.getRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, url, null,
                new ResponseCallback(8, this), error -> SavingsErrorListener.tell(error, new ResponseMsg(this), null)));
    }

    private native String loanInterest();
}
