/*
 * Receives the results of the fund-transfer screen's Volley requests, and kind tells which request
 * an instance serves. Kind 0 rebuilds the beneficiary list and kind 2 rebuilds the currency and
 * exchange-rate tables. Any other kind handles the transfer reply: on success it shows a toast,
 * empties the form and posts a UiRunnable of kind 0 that closes the progress dialog after 500 ms.
 * Every result is written straight into the activity's shared lists, maps and views, so delivery
 * has to happen on the main thread, which is what Volley does. Server errors are shown in the
 * activity's alert dialog.
 */
package app.handlers;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.valvalia.topup.R;
import com.valvalia.topup.activities.fund_transfer.FundTransferActivity;
import com.valvalia.topup.models.Beneficiary;
import com.valvalia.topup.models.CurrencyItem;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Response and error listener for FundTransferActivity requests; kind selects the request handled. */
public final class FundTransferCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    /**
     * Picks the branch in both onResponse and onErrorResponse. onResponse treats 0 and 2
     * specially, while onErrorResponse treats only 1 specially, so one value can lead down
     * different paths on the two sides.
     */
    public final int kind;
    public final FundTransferActivity activity;

    public FundTransferCallback(FundTransferActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        FundTransferActivity a = activity;
        switch (kind) {
            case 0:
                try {
                    // A false success leaves the current list and adapter untouched, because the
                    // list is cleared only after the reply is accepted.
                    if (response.getBoolean("success")) {
                        JSONArray data = response.getJSONArray("data");
                        a.beneficiaries.clear();

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.getJSONObject(i);

                            // Every key must exist, including email and description, which are
                            // read but not stored. A missing key throws and stops the loop:
                            // entries added so far stay in the list, the adapter is not notified,
                            // and the alert shows the exception text.
                            int id = obj.getInt("id");
                            String accountNumber = obj.getString("account_number");
                            String beneficiaryName = obj.getString("beneficiary_name");
                            String bankName = obj.getString("bank_name");
                            String country = obj.getString("country");
                            String districtName = obj.getString("district_name");
                            String branchName = obj.getString("branch_name");
                            String routingNumber = obj.getString("routing_number");
                            String phoneNumber = obj.getString("phone_number");
                            String email = obj.getString("email");
                            String description = obj.getString("description");

                            Beneficiary user = new Beneficiary(id, accountNumber, beneficiaryName, bankName, country, districtName, branchName, routingNumber, phoneNumber);
                            a.beneficiaries.add(user);
                        }
                        // A single notify after the loop refreshes the dropdown once for the whole
                        // list.
                        a.beneficiaryAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    a.alertDialog.show();
                    a.alertDialog.setMessage("Error", e.getMessage());
                    a.alertDialog.showMessage();
                }
                break;
            case 2:
                try {
                    if (response.getBoolean("success")) {
                        JSONArray data = response.getJSONArray("data");
                        a.rateMap.clear();
                        a.currencyMap.clear();
                        a.currencyList.clear(); // clear full list

                        // Collects each code once, whether it appears as a base or only as a rate
                        // target, so a code found in both places is still listed once.
                        java.util.HashSet<String> uniqueCurrencyCodes = new java.util.HashSet<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject baseObj = data.getJSONObject(i);
                            String baseCode = baseObj.getString("base");
                            String baseFlag = baseObj.getString("base_flag");
                            String baseSymbol = baseObj.getString("base_symbol");

                            // A base entry always replaces any earlier one, while a target code is
                            // added with an empty flag only if it is absent. For example, with
                            // data [USD with rates {EUR}, then EUR with its own flag], EUR first
                            // gets an empty flag and is then replaced by its base entry carrying
                            // the real flag.
                            a.currencyMap.put(baseCode, new CurrencyItem(baseCode, baseFlag));
                            uniqueCurrencyCodes.add(baseCode);

                            JSONObject rates = baseObj.getJSONObject("rates");
                            HashMap<String, Double> rateMapForBase = new HashMap<>();
                            java.util.Iterator<String> keys = rates.keys();
                            while (keys.hasNext()) {
                                String targetCode = keys.next();
                                double rateValue = rates.getDouble(targetCode);
                                // rateMap ends up keyed by base and then by target. For example,
                                // rateMap.get("USD").get("EUR") gives the rate read for EUR inside
                                // the USD entry.
                                rateMapForBase.put(targetCode, rateValue);
                                if (!a.currencyMap.containsKey(targetCode)) {
                                    a.currencyMap.put(targetCode, new CurrencyItem(targetCode, ""));
                                }
                                uniqueCurrencyCodes.add(targetCode);
                            }
                            a.rateMap.put(baseCode, rateMapForBase);
                        }

                        // Add all currencies to currencyList
                        for (String code : uniqueCurrencyCodes) {
                            // The list follows HashSet iteration order rather than the order of
                            // the reply, so the spinner order can differ from the server's.
                            CurrencyItem item = (CurrencyItem) a.currencyMap.get(code);
                            if (item != null) {
                                a.currencyList.add(item);
                            }
                        }

                        a.currencyAdapter.notifyDataSetChanged();

                        // Update amount hint and rate hint
                        a.amountField.setHint(a.getString(R.string.amount_in) + " " + a.selectedCurrency + " " + a.getString(R.string.to_send));
                        // The hint above is built from selectedCurrency as it already stands,
                        // since this branch never changes that field. updateRateHint runs only
                        // after every map has been rebuilt.
                        a.updateRateHint();
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged. The maps may be left partly filled, the
                    // adapter is not notified, and no dialog is shown.
                    Log.e("Error", "Error parsing response: " + e.getMessage());
                }
                break;
            default:
                try {
                    // A missing "success" key falls to the else branch. That branch then needs
                    // "error", and a missing key is told as an error.
                    if (response.has("success") && response.getBoolean("success")) {
                        // A missing message key throws before the toast, so the catch below
                        // dismisses the progress dialog and reports the error instead.
                        String successMsg = response.getString("message");

                        Toast.makeText(a.getApplicationContext(), successMsg, Toast.LENGTH_LONG).show();

                        a.amountField.setText("");
                        a.beneficiaryNameField.setText("");
                        a.notesField.setText("");
                        a.branchField.setText("");
                        a.accountNumberField.setText("");
                        a.districtField.setText("");
                        a.routingField.setText("");
                        a.phoneField.setText("");

                        // The progress dialog stays open here. UiRunnable kind 0 dismisses it and
                        // shows the success message 500 ms later, on this thread's looper.
                        new Handler().postDelayed(new UiRunnable(0, a, successMsg), 500L);

                    } else {
                        String errorMsg = response.getString("error");
                        a.progressDialog.dismiss();
                        a.alertDialog.show();
                        a.alertDialog.setMessage("Error", errorMsg);
                        a.alertDialog.showMessage();
                    }

                } catch (JSONException e) {
                    a.progressDialog.dismiss();
                    a.alertDialog.show();
                    a.alertDialog.setMessage("Error", e.getMessage());
                    a.alertDialog.showMessage();
                }

                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        FundTransferActivity a = activity;
        switch (kind) {
            case 1: {
                // Unlike the default branch, kind 1 does not dismiss the progress dialog before
                // showing the alert.
                String errorMessage = "Something went wrong";

                // Extract response body (if available)
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    try {
                        // A body in error.networkResponse.data is read as UTF-8 JSON, and its "message" replaces
                        // the default text. Any decoding or parsing failure keeps "Something went
                        // wrong".
                        String result = new String(error.networkResponse.data, "UTF-8");
                        JSONObject json = new JSONObject(result);
                        if (json.has("message")) errorMessage = json.getString("message");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                a.alertDialog.show();
                a.alertDialog.setMessage("Error", errorMessage);
                a.alertDialog.showMessage();

                Log.e("@@@", errorMessage);
                break;
            }
            // The progress dialog is dismissed before anything else, so it closes even when the
            // error body cannot be read.
            default: {
                // Dismiss the loading dialog
                a.progressDialog.dismiss();

                String errorMessage2 = "Something went wrong";

                // Extract response body (if available)
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    // Same body handling as kind 1: a UTF-8 JSON body with a message key overrides
                    // the default text, and any failure keeps the default.
                    try {
                        String result = new String(error.networkResponse.data, "UTF-8");

                        JSONObject json = new JSONObject(result);
                        if (json.has("message")) {
                            errorMessage2 = json.getString("message");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                a.alertDialog.show();
                a.alertDialog.setMessage("Error", errorMessage2);
                a.alertDialog.showMessage();

                Log.e("@@@", errorMessage2);
                break;
            }
        }
    }
}
