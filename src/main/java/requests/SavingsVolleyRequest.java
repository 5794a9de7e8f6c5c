package requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * The app's JSON request: GET without a body, POST with one. owner and kind name the screen that
 * sends it; the request itself is the same for every screen.
 */
public class SavingsVolleyRequest extends JsonObjectRequest {

    public SavingsVolleyRequest(Object owner, String url, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener, int kind) {
        super(Request.Method.GET, url, null, listener, errorListener);
    }

    public SavingsVolleyRequest(Object owner, String url, JSONObject body, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener, int kind) {
        super(Request.Method.POST, url, body, listener, errorListener);
    }
}
