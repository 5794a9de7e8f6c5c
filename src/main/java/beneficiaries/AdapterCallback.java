/*
 * Sends a POST to the screen's deleteUrl with the row's beneficiary id, showing the loading dialog
 * before the request is queued.
 */
package beneficiaries;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.activities.beneficiary.BeneficiaryActivity;
import com.valvalia.topup.models.Beneficiary;

import java.util.Collections;

import org.json.JSONObject;

import app.callbacks.BeneficiaryCallback;
import services.VolleySingleton;

/** A row's delete button: asks the server at deleteUrl to remove that beneficiary. */
public final class AdapterCallback {

    public final BeneficiaryActivity activity;

    public AdapterCallback(BeneficiaryActivity activity) {
        this.activity = activity;
    }

    public void delete(Beneficiary beneficiary) {
        activity.loading.show();
        BeneficiaryCallback callback = new BeneficiaryCallback(activity);
        // The body holds only the id key. A single BeneficiaryCallback is both success and error
        // listener, so either outcome shows its message and reloads the list.
        VolleySingleton.getRequestQueue(activity).add(new JsonObjectRequest(Request.Method.POST, activity.deleteUrl, new JSONObject(Collections.singletonMap("id", beneficiary.id)), callback, callback));
    }
}
