/*
 * Shows the card request's failure in CardActivity's response dialog. It uses the server's JSON
 * message when the error carries a response body, and the generic server error text otherwise.
 */
package cards;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvalia.topup.R;
import com.valvalia.topup.activities.card.CardActivity;

import beneficiaries.ErrorListener;

/** The card request's error, told on the card screen. */
public final class CardErrorListener implements Response.ErrorListener {

    public final CardActivity activity;

    public CardErrorListener(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.responseMsg.setMessage(activity.getString(R.string.error), ErrorListener.messageOf(activity, error));
        activity.responseMsg.showMessage();
    }
}
