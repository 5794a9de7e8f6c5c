/*
 * Back closes SavingsOverviewActivity; done builds a JSON body from the activity's profit,
 * duration, dpsType and deposit fields and POSTs it to the activity's url on the shared Volley
 * queue. The same instance is passed as both the success and the error listener, so both outcomes
 * come back to this object, and each dismisses the loading dialog shown before sending.
 */
package savings;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvalia.topup.R;
import com.valvalia.topup.activities.savings.SavingsOverviewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import requests.SavingsErrorListener;
import requests.SavingsVolleyRequest;
import services.VolleySingleton;

/** SavingsOverviewActivity's buttons: 0 back, 1 done sends the application and tells the server's result. */
public final class SavingsOverviewClickListener implements View.OnClickListener, Response.Listener<JSONObject>, Response.ErrorListener {

    public final SavingsOverviewActivity activity;
    public final int kind;

    public SavingsOverviewClickListener(SavingsOverviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SavingsOverviewActivity a = activity;
        if (kind == 0) {
            a.finish();
            return;
        }
        try {
            JSONObject body = new JSONObject().put("profit", a.profit).put("duration", a.duration)
                    .put("dps_type", a.dpsType).put("deposit", a.deposit);
            // Shown only after the body is built, so a JSON failure reports its message without
            // leaving a loading dialog open.
            a.loadingDialog.show();
            // The request is a POST because a body is given; kind 12 is passed to
            // SavingsVolleyRequest, whose constructor does not use it.
            VolleySingleton.getRequestQueue(a).add(new SavingsVolleyRequest(a, a.url, body, this, this, 12));
        } catch (JSONException e) {
            a.responseMessage.setMessage("Error", e.getMessage());
            a.responseMessage.showMessage();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.loadingDialog.dismiss();
        // Any reply that reaches here shows its message field under the response title, whatever
        // its success flag; a missing message shows an empty text.
        activity.responseMessage.setMessage(activity.getString(R.string.response), response.optString("message"));
        activity.responseMessage.showMessage();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SavingsErrorListener.tell(error, activity.responseMessage, activity.loadingDialog);
    }
}
