/*
 * Connects the fund-transfer country list of one FundCountryActivity to the next step and to
 * server errors. Picking a country opens the bank screen with that country's id, name and currency
 * as extras. A failed Volley request shows the server's own message in the activity's dialog, or a
 * generic server-error text when none can be read.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valvalia.topup.R;
import com.valvalia.topup.activities.fund_transfer.FundCountryActivity;
import com.valvalia.topup.activities.fund_transfer.FundTransferBankActivity;
import com.valvalia.topup.adapters.CountryAdapter;
import com.valvalia.topup.models.Country;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CountryPickListener implements Response.ErrorListener, CountryAdapter.OnClickListeners {

    public final FundCountryActivity activity;

    public CountryPickListener(FundCountryActivity fragmentActivity) { this.activity = fragmentActivity; }


    @Override
    public void onCountrySelected(Country country) {
        int marker = FundCountryActivity.classInitMarker;
        Context ctx = this.activity;
        ctx.startActivity(new Intent(ctx, FundTransferBankActivity.class)
                .putExtra("country_id", country.id)
                .putExtra("country_name", country.name)
                .putExtra("currency", country.currency));
    }

    @Override
    public void onErrorResponse(VolleyError response) {
        int marker = FundCountryActivity.classInitMarker;
        FundCountryActivity countryActivity = this.activity;
        String msg = countryActivity.getString(R.string.server_error);
        // The default text is replaced only when a response body exists and parses as a JSON
        // object with a message key; a body {"message":"Invalid country"} shows Invalid country.
        // Any decode or parse failure is printed and the default kept.
        NetworkResponse errorBody = response.networkResponse;
        if (errorBody != null) {
            byte[] data = errorBody.data;
            if (data != null) {
                try {
                    String json = new String(data, "UTF-8");
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("message")) msg = jsonObject.getString("message");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The dialog is shown first, then given the oops string and the message, then showMessage
        // is called; the same message also goes to the log under tag @@@.
        countryActivity.messageDialog.show();
        countryActivity.messageDialog.setMessage(countryActivity.getString(R.string.oops), msg);
        countryActivity.messageDialog.showMessage();

        Log.e("@@@", msg);
    }
}
