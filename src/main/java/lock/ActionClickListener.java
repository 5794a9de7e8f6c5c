/*
 * Handles the device lock screen's buttons by kind. Kind 0 closes the screen. Kind 1 checks the
 * dot size, stores the chosen auth method and the dot size in shared preferences, and opens
 * pattern setup when pattern is chosen. Any other kind posts to lockCode; on success it clears the
 * stored method and the radio selection. Both server outcomes dismiss the loading dialog and show
 * a message.
 */
package lock;

import android.content.Intent;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.R;
import com.valvalia.topup.activities.devicelock.DeviceLockActivity;
import com.valvalia.topup.activities.devicelock.PatternSetupActivity;

import beneficiaries.ErrorListener;
import services.VolleySingleton;

/**
 * The device lock screen's buttons: 0 back, 1 confirm, 2 cancel.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final DeviceLockActivity activity;
    public final int kind;

    public ActionClickListener(DeviceLockActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1: {
                // Only emptiness is checked here; non-numeric text makes Integer.parseInt throw
                // NumberFormatException when the preferences are written.
                String dotSize = activity.dotSizeInput.getText().toString().trim();
                if (dotSize.isEmpty()) {
                    activity.dotSizeInput.setError(activity.getString(R.string.required));
                    return;
                }
                // Pattern gives 1 and PIN gives 2; pattern wins if both radios are checked, and
                // neither checked stores 0.
                int method = activity.patternRadio.isChecked() ? 1 : activity.pinRadio.isChecked() ? 2 : 0;
                // apply commits to memory at once and writes to disk in the background, so the
                // next screen already reads the new values.
                activity.preferenceManager.sharedPreferences.edit()
                        .putInt("auth_method", method)
                        .putInt("dot_size", Integer.parseInt(dotSize))
                        .apply();
                // Only pattern needs a setup screen; PIN and none are complete once stored.
                if (method == 1) {
                    activity.startActivity(new Intent(activity, PatternSetupActivity.class));
                }
                break;
            }
            default: {
                // Cancel removes the lock on the server, then the stored method.
                activity.loadingDialog.show();
                // The POST carries no body, only the lockCode URL.
                VolleySingleton.getRequestQueue(activity).add(new JsonObjectRequest(Request.Method.POST, activity.lockCode, null,
                        response -> {
                            activity.loadingDialog.dismiss();
                            // Only auth_method is removed; dot_size stays stored.
                            activity.preferenceManager.sharedPreferences.edit().remove("auth_method").apply();
                            // Unchecks every radio so the screen matches the removed method.
                            activity.authMethodGroup.clearCheck();
                            activity.responseMsg.setMessage(activity.getString(R.string.device_lock), response.optString("message"));
                            activity.responseMsg.showMessage();
                        },
                        error -> {
                            activity.loadingDialog.dismiss();
                            activity.responseMsg.setMessage(activity.getString(R.string.oops), ErrorListener.messageOf(activity, error));
                            activity.responseMsg.showMessage();
                        }));
                break;
            }
        }
    }
}
