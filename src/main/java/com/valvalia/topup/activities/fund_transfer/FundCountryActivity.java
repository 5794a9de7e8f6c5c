/*
 * Shows the country list for a fund transfer in a RecyclerView. onCreate wires an empty list into
 * CountryAdapter, with a CountryPickListener for taps. Each onResume sends a GET to countriesUrl;
 * the answer goes to ResponseCallback kind 1 and an error goes to a CountryPickListener for this
 * activity.
 */
package com.valvalia.topup.activities.fund_transfer;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResponseCallback;
import app.handlers.CallbackDispatcher;
import app.handlers.ClickActionListener;
import app.handlers.CountryPickListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.R;
import com.valvalia.topup.adapters.CountryAdapter;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.models.Country;

import java.util.ArrayList;

import services.VolleySingleton;

/** Fund transfer, step 1: the countries money can be sent to; a tap opens that country's banks. */
public class FundCountryActivity extends AppCompatActivity {
    static { System.loadLibrary("native-lib"); }

    public static int classInitMarker;

    public String countriesUrl;
    public ArrayList<Country> countries;
    public CountryAdapter countryAdapter;
    public ResponseMsg responseMessage, messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(0));

        // Built once from the native showCountries string; onResume reads it, and the lifecycle
        // runs onResume after onCreate.
        countriesUrl = Helper.urlOf(showCountries());

        // Parse errors and server errors are told in the same dialog.
        responseMessage = messageDialog = new ResponseMsg(this);
        // The adapter receives this same list object, so later code must change it in place;
        // assigning a new list to the field would leave the adapter showing the old one.
        countries = new ArrayList<>();
        countryAdapter = new CountryAdapter(countries, new CountryPickListener(this));
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(countryAdapter);
        findViewById(R.id.back).setOnClickListener(new ClickActionListener(0, this));
    }

    /** The countries are requested on every resume; CountryPickListener tells a server error. */
    @Override
    protected void onResume() {
        super.onResume();
        Request request = new JsonObjectRequest(Request.Method.GET, countriesUrl, null, new ResponseCallback(1, this), new CountryPickListener(this));
        // The first try times out after 10000 ms (10 s), with Volley's default retry count and
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getRequestQueue(this).add(request);
    }

    /**
     * Native; the library loaded in the static block must be present before onCreate first calls
     * this.
     */
    private native String showCountries();
}
