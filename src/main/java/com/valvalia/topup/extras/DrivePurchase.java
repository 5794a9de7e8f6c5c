/*
 * A ResponseMsg dialog reused as a purchase confirmation for one drive package. open stores the
 * package JSON and shows its name and price. The OK button, relabelled buy, closes the dialog and
 * sends package_id to the address from the native purchase() value. The same object is the Volley
 * success and error listener. A success shows the server's message field in the separate result
 * dialog, and failures go to SavingsErrorListener with result and loading. open must come before
 * any tap on buy, because buy reads pack.
 */
package com.valvalia.topup.extras;

import android.content.Context;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvalia.topup.R;

import org.json.JSONException;
import org.json.JSONObject;

import requests.SavingsErrorListener;
import requests.SavingsVolleyRequest;
import services.VolleySingleton;

/**
 * Confirm-and-buy dialog for one drive package: shows its name and price; buy sends the purchase
 * to the server and tells the result.
 */
public class DrivePurchase extends ResponseMsg implements Response.Listener<JSONObject>, Response.ErrorListener {

    static {
        // Loads the library when the class is initialised, before the constructor calls the native
        // purchase().
        System.loadLibrary("native-lib");
    }

    public final Loading loading;
    public final ResponseMsg result;
    /**
     * Null when the native value does not split into three ':' parts.
     */
    public String url;
    /**
     * Set by open and null before it.
     */
    public JSONObject pack;

    public DrivePurchase(Context context) {
        super(context);
        url = Helper.urlOf(purchase());
        loading = new Loading(context);
        result = new ResponseMsg(context);
        // The listener is set once, for the dialog's lifetime. The base class's showMessage would
        // replace it with a plain dismiss, so open calls show instead.
        Button buy = findViewById(R.id.msg_ok);
        buy.setText(R.string.buy);
        buy.setOnClickListener(v -> buy());
    }

    /** Shows the package to confirm. */
    public void open(JSONObject pack) {
        this.pack = pack;
        setMessage(pack.optString("name"), pack.optString("price"));
        show();
    }

    private void buy() {
        dismiss();
        try {
            // pack.get throws JSONException when the package has no id, and that lands in the
            // catch. loading is only shown after the body is built, so a failed build leaves no
            // spinner open.
            JSONObject body = new JSONObject().put("package_id", pack.get("id"));
            loading.show();
            VolleySingleton.getRequestQueue(getContext()).add(new SavingsVolleyRequest(this, url, body, this, this, 30));
        } catch (JSONException e) {
            // This title is a literal, not a string resource like the one onResponse uses.
            result.setMessage("Error", e.getMessage());
            result.showMessage();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // Dismissed before the result is shown, so the two dialogs do not stack.
        loading.dismiss();
        result.setMessage(getContext().getString(R.string.response), response.optString("message"));
        result.showMessage();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // loading is passed here, while the list screens pass null, because this request shows a
        // spinner.
        SavingsErrorListener.tell(error, result, loading);
    }

    private native String purchase();
}
