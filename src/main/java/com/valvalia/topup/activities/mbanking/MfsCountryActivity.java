/*
 * Lists countries for mobile banking and starts MBankingActivity for the one tapped. The activity
 * is itself the CountryAdapter's click listener, so a tap comes back through onCountrySelected.
 * The country list is fetched once in onCreate with a GET to the URL from the native mfsCountries
 * value. A response goes to ResponseCallback with this activity, and an error goes to
 * SavingsErrorListener.tell with no loading dialog.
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
import com.valvalia.topup.adapters.CountryAdapter;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.models.Country;

import java.util.ArrayList;

import requests.SavingsErrorListener;
import services.VolleySingleton;

/** Mobile banking, step 1: the countries; a tap opens that country's providers. */
public class MfsCountryActivity extends AppCompatActivity implements CountryAdapter.OnClickListeners {
    static { System.loadLibrary("native-lib"); }

    public static int classInitMarker;

    public ArrayList<Country> countries;
    public CountryAdapter countryAdapter;
    public ResponseMsg responseMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(9));

        responseMessage = new ResponseMsg(this);
        countries = new ArrayList<>();
        // this is passed as the adapter's OnClickListeners, which is why the class implements that
        // interface.
        countryAdapter = new CountryAdapter(countries, this);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(countryAdapter);
        findViewById(R.id.back).setOnClickListener(new ClickActionListener(6, this));

        String url = Helper.urlOf(mfsCountries());
        VolleySingleton.getRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, url, null,
                new ResponseCallback(12, this), error -> SavingsErrorListener.tell(error, responseMessage, null)));
    }

    @Override
    public void onCountrySelected(Country country) {
        // MBankingActivity reads country_id for its providers request. That screen copies its
        // incoming extras forward, so currency reaches ProceedMBankingActivity, where it filters
        // the rates and goes into the send body.
        startActivity(new Intent(this, MBankingActivity.class)
                .putExtra("country_id", country.id)
                .putExtra("country_name", country.name)
                .putExtra("currency", country.currency));
    }

    private native String mfsCountries();
}
