/*
 * Rebuilds BeneficiaryActivity's beneficiaries list from the data array in the answer, then
 * refreshes the adapter. A parse failure is shown in the screen's error dialog.
 */
package beneficiaries;

import com.android.volley.Response;
import com.valvalia.topup.R;
import com.valvalia.topup.activities.beneficiary.BeneficiaryActivity;
import com.valvalia.topup.models.Beneficiary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The beneficiary list's answer (kind 0, the only one): {success, data:[beneficiary]} into the list. */
public final class BeneficiaryListener implements Response.Listener<JSONObject> {

    public final BeneficiaryActivity activity;

    public BeneficiaryListener(BeneficiaryActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(JSONObject response) {
        try {
            // This is read before the list is cleared, so an answer with no data array leaves the
            // previous rows in place.
            JSONArray data = response.getJSONArray("data");
            activity.beneficiaries.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                // getInt and getString throw on any missing key, and that stops the loop. Rows
                // parsed before the bad item stay in the list, later ones are dropped, and the
                // exception text is shown.
                activity.beneficiaries.add(new Beneficiary(o.getInt("id"), o.getString("account_number"),
                        o.getString("beneficiary_name"), o.getString("bank_name"), o.getString("country"),
                        o.getString("district_name"), o.getString("branch_name"), o.getString("routing_number"),
                        o.getString("phone_number")));
            }
        } catch (JSONException e) {
            activity.responseMsg.setMessage(activity.getString(R.string.error), e.getMessage());
            activity.responseMsg.showMessage();
        }
        // Runs on success and on failure alike, so the view matches whatever the list now holds,
        // including a partly filled one.
        activity.adapter.notifyDataSetChanged();
    }
}
