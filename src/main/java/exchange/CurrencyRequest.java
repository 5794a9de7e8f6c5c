/*
 * Wraps JsonObjectRequest for the exchange screen. The four-argument constructor sends a GET with
 * no body, and the five-argument one POSTs the given JSON object. Both deliver the JSON answer or
 * the error to the listeners passed in.
 */
package exchange;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.activities.currency.CurrencyExchangeActivity;

import org.json.JSONObject;

/** The exchange screen's requests: GET without a body, POST with one. */
public final class CurrencyRequest extends JsonObjectRequest {

    public CurrencyRequest(CurrencyExchangeActivity activity, String url, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
    }

    public CurrencyRequest(CurrencyExchangeActivity activity, String url, JSONObject body,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, body, listener, errorListener);
    }
}
