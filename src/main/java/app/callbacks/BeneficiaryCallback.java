/*
 * Handles the result of the delete request on the beneficiary list. The message, taken from the
 * JSON answer or from the error, is posted to the main thread to be shown, and the list is
 * reloaded in both cases.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvalia.topup.activities.beneficiary.BeneficiaryActivity;

import org.json.JSONObject;

import app.handlers.UiRunnable;
import beneficiaries.ErrorListener;

/** The delete's answer (or error): told on the list screen (UiRunnable 22), then the list reloads. */
public final class BeneficiaryCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final BeneficiaryActivity activity;

    public BeneficiaryCallback(BeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A missing message key gives an empty string rather than an exception.
        tell(response.optString("message"));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        tell(ErrorListener.messageOf(activity, error));
    }

    private void tell(String message) {
        // The runnable is only queued here, so the reload below starts without waiting for the
        // message to be shown.
        new Handler(Looper.getMainLooper()).post(new UiRunnable(22, this, message));
        activity.loadBeneficiaries();
    }
}
