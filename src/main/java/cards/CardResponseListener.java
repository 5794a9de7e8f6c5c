/*
 * Fills CardActivity's number, holder and expiry views from the data object of the card answer, or
 * shows an error dialog when parsing fails.
 */
package cards;

import com.android.volley.Response;
import com.valvalia.topup.R;
import com.valvalia.topup.activities.card.CardActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** The card's answer, {success, data:{card_number, holder_name, expiry}}, into the card views. */
public final class CardResponseListener implements Response.Listener<JSONObject> {

    public final CardActivity activity;

    public CardResponseListener(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject card = response.getJSONObject("data");
            // The views are set one at a time. If a later key is missing, the earlier views keep
            // their new text while the dialog reports the failure.
            activity.cardNumberText.setText(card.getString("card_number"));
            activity.userNameText.setText(card.getString("holder_name"));
            activity.cardExpiryText.setText(card.getString("expiry"));
        } catch (JSONException e) {
            // The server's message is preferred; the JSON exception's own text appears only when
            // there is none.
            activity.responseMsg.setMessage(activity.getString(R.string.error), response.optString("message", e.getMessage()));
            activity.responseMsg.showMessage();
        }
    }
}
