package beneficiaries;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.activities.beneficiary.BeneficiaryActivity;

import org.json.JSONObject;

/** GET of the beneficiary list (the error listener comes before the listener). */
public final class BeneficiaryRequest extends JsonObjectRequest {

    public BeneficiaryRequest(BeneficiaryActivity activity, String url, Response.ErrorListener errorListener,
                              Response.Listener<JSONObject> listener, byte unused) {
        super(Method.GET, url, null, listener, errorListener);
    }
}
