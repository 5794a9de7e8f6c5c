/*
 * Runs the two-draw pattern confirmation, with activity.pendingPattern as its only state. Null
 * means the next drawing is the first; otherwise it holds the first drawing for comparison. A
 * matching second drawing is posted as {"pattern": drawing} to securityKey. A server error resets
 * pendingPattern, so the user must draw twice again.
 */
package lock;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.R;
import com.valvalia.topup.activities.devicelock.PatternSetupActivity;
import com.valvalia.topup.extras.PatternView;

import org.json.JSONException;
import org.json.JSONObject;

import beneficiaries.ErrorListener;
import services.VolleySingleton;

/**
 * Pattern setup: the first drawing is kept in pendingPattern, the second must match it. A match is
 * saved on the server at securityKey; a mismatch is told and the setup starts over.
 */
public final class PatternSetupListener implements PatternView.OnPatternListener {

    public final PatternSetupActivity activity;

    public PatternSetupListener(PatternSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternDrawn(String pattern) {
        // First drawing: it is kept and the user is asked to repeat it; nothing is sent yet.
        if (activity.pendingPattern == null) {
            activity.pendingPattern = pattern;
            Toast.makeText(activity, R.string.draw_pattern_again, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!activity.pendingPattern.equals(pattern)) {
            // Reset on a mismatch, so the next drawing counts as a first one again.
            activity.pendingPattern = null;
            Toast.makeText(activity, R.string.patterns_do_not_match, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("pattern", pattern);
        } catch (JSONException e) {
            // put with a String key and value does not throw, so this path is not expected.
            throw new IllegalStateException(e);
        }
        activity.loadingDialog.show();
        VolleySingleton.getRequestQueue(activity).add(new JsonObjectRequest(Request.Method.POST, activity.securityKey, body,
                response -> {
                    activity.loadingDialog.dismiss();
                    activity.responseMsg.setMessage(activity.getString(R.string.device_lock), response.optString("message"));
                    activity.responseMsg.showMessage();
                },
                error -> {
                    activity.loadingDialog.dismiss();
                    // Cleared on failure so that a retry starts again from the first drawing.
                    activity.pendingPattern = null;
                    activity.responseMsg.setMessage(activity.getString(R.string.oops), ErrorListener.messageOf(activity, error));
                    activity.responseMsg.showMessage();
                }));
    }
}
