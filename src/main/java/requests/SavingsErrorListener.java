/*
 * Shows a failed Volley request on the message dialog of the screen that sent it. The
 * constructor's kind decides which class the owner is cast to and which of its dialogs are used,
 * and tell does the showing. tell is also called directly by the savings listeners, which pass
 * their own message dialog and loading dialog. A kind that does not match the owner's actual class
 * ends in a ClassCastException when the error arrives, not when the listener is built.
 */
package requests;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvalia.topup.activities.drive.fragments.Airtel;
import com.valvalia.topup.activities.drive.fragments.Banglalink;
import com.valvalia.topup.activities.drive.fragments.Grameen;
import com.valvalia.topup.activities.drive.fragments.Robi;
import com.valvalia.topup.activities.savings.SavingsActivity;
import com.valvalia.topup.activities.savings.SavingsInstallmentActivity;
import com.valvalia.topup.activities.savings.SavingsTypeActivity;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.fragments.savingsStatement.StatementListFragment;

import beneficiaries.ErrorListener;

/**
 * Tells a failed request on its owner's message dialog, after dismissing the owner's loading.
 * kind: 0-3 the drive fragments, 4 a statement list, 7 SavingsActivity, 8 SavingsInstallmentActivity,
 * 9 SavingsTypeActivity.
 */
public final class SavingsErrorListener implements Response.ErrorListener {

    /**
     * Chooses the cast in onErrorResponse; 5, 6 and any value above 9 fall to the default branch
     * and are treated as SavingsTypeActivity.
     */
    public final int kind;
    public final Object owner;

    public SavingsErrorListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only kinds 7 and 8 pass a loading dialog, so only SavingsActivity and
        // SavingsInstallmentActivity have theirs dismissed here; every other kind passes null.
        switch (kind) {
            case 0:
                tell(error, ((Airtel) owner).responseMsg, null);
                return;
            case 1:
                tell(error, ((Banglalink) owner).responseMsg, null);
                return;
            case 2:
                tell(error, ((Grameen) owner).responseMsg, null);
                return;
            case 3:
                tell(error, ((Robi) owner).responseMsg, null);
                return;
            case 4:
                tell(error, ((StatementListFragment) owner).responseMessage, null);
                return;
            case 7:
                tell(error, ((SavingsActivity) owner).responseMessage, ((SavingsActivity) owner).loadingDialog);
                return;
            case 8:
                tell(error, ((SavingsInstallmentActivity) owner).responseMessage, ((SavingsInstallmentActivity) owner).loadingDialog);
                return;
            default:
                tell(error, ((SavingsTypeActivity) owner).responseMessage, null);
        }
    }

    /** Dismisses loading (if any) and shows the server's "message", or a general one. */
    public static void tell(VolleyError error, ResponseMsg responseMsg, Loading loading) {
        // A null loading is accepted because most kinds pass none; dismissing it before showing
        // the message keeps it from staying open over the dialog.
        if (loading != null) {
            loading.dismiss();
        }
        // The text comes from ErrorListener.messageOf, using the dialog's own context; the title
        // is the literal Error, not a string resource.
        responseMsg.setMessage("Error", ErrorListener.messageOf(responseMsg.getContext(), error));
        responseMsg.showMessage();
    }
}
