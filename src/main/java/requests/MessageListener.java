/*
 * Sends a form as a JSON POST and shows the server's answer. send builds the body from alternating
 * name and value strings, and one MessageListener receives both outcomes. The listener passes the
 * answer's message or the error's text to UiRunnable with the same kind.
 */
package requests;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import app.handlers.UiRunnable;
import beneficiaries.ErrorListener;
import services.VolleySingleton;

/**
 * A form's answer: its "message", or the error's, is shown on the screen by UiRunnable's case kind
 * (2, 3 the chats, 6, 7 the withdrawals, 20, 21 the deposits).
 */
public final class MessageListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final int kind;
    public final Activity screen;

    public MessageListener(int kind, Activity screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onResponse(JSONObject response) {
        // optString gives "" when the answer has no message.
        new UiRunnable(kind, screen, response.optString("message")).run();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new UiRunnable(kind, screen, ErrorListener.messageOf(screen, error)).run();
    }

    /** Posts the name/value pairs to url; a null value is left out. */
    public static void send(Activity screen, String url, int kind, String... pairs) {
        JSONObject body = new JSONObject();
        try {
            // pairs must have even length, alternating name then value; ("amount", "50", "note",
            // "x") gives {"amount":"50","note":"x"}, and an odd count throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < pairs.length; i += 2) {
                body.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MessageListener listener = new MessageListener(kind, screen);
        // The same listener serves as success and error listener, and kind is also passed to the
        // request.
        Request<JSONObject> request = new SavingsVolleyRequest(screen, url, body, listener, listener, kind);
        // Raises the per-attempt timeout to 10000 ms while keeping Volley's default retry count
        // and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getRequestQueue(screen).add(request);
    }
}
