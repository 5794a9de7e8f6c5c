/*
 * Handles the result of the add-beneficiary request on AddBeneficiaryActivity. The loading dialog
 * closes on both paths. A success shows a toast and ends the form; a refusal or a network error is
 * shown in the form's error dialog.
 */
package beneficiaries;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvalia.topup.R;
import com.valvalia.topup.activities.beneficiary.AddBeneficiaryActivity;

import org.json.JSONObject;

/** The add form's answer and error: a success is told and closes the form, anything else is told on it. */
public final class ActivityCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final AddBeneficiaryActivity activity;

    public ActivityCallback(AddBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.loading.dismiss();
        // A missing success key counts as false, so such an answer keeps the form open and shows
        // its message, which is empty if absent.
        if (response.optBoolean("success")) {
            Toast.makeText(activity, response.optString("message"), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            tell(response.optString("message"));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loading.dismiss();
        // messageOf uses the server's JSON message when the error has a body, and falls back to
        // the generic server error text otherwise.
        tell(ErrorListener.messageOf(activity, error));
    }

    private void tell(String message) {
        activity.responseMsg.setMessage(activity.getString(R.string.error), message);
        activity.responseMsg.showMessage();
    }
}
