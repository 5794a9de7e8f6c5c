package beneficiaries;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvalia.topup.R;
import com.valvalia.topup.activities.beneficiary.BeneficiaryActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** The beneficiary list's load error (kind 1, the only one), told on the screen. */
public final class ErrorListener implements Response.ErrorListener {

    public final BeneficiaryActivity activity;

    public ErrorListener(BeneficiaryActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.responseMsg.setMessage(activity.getString(R.string.error), messageOf(activity, error));
        activity.responseMsg.showMessage();
    }

    /** The server's JSON "message" of an error answer, else the generic server error. */
    public static String messageOf(Context context, VolleyError error) {
        String message = context.getString(R.string.server_error);
        if (error.networkResponse != null) {
            try {
                message = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8)).optString("message", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return message;
    }
}
