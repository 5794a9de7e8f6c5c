/*
 * Bundles many unrelated deferred actions into one Runnable. kind selects the action, target is
 * cast to the object acted on and arg carries its input, so a kind paired with mismatched objects
 * fails with ClassCastException when it runs. Several kinds close a screen's progress dialog and
 * show a server message in its alert dialog; FundTransferCallback posts kind 0 this way 500 ms
 * after a successful transfer. The other kinds forward to library objects, run a wrapped task or
 * callable, or hand results and exceptions to completion objects. Any kind without its own case
 * falls to the currency-exchange branch.
 */
package app.handlers;

import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.widget.Toast;

import androidx.activity.E_2;

import app.callbacks.BeneficiaryCallback;

import com.valvalia.topup.R;
import com.valvalia.topup.activities.addmoney.BankAddMoneyActivity;
import com.valvalia.topup.activities.addmoney.MfsAddMoneyActivity;
import com.valvalia.topup.activities.beneficiary.BeneficiaryActivity;
import com.valvalia.topup.activities.currency.CurrencyExchangeActivity;
import com.valvalia.topup.activities.fund_transfer.FundTransferActivity;
import com.valvalia.topup.activities.group_chat.GroupActivity;
import com.valvalia.topup.activities.live_chat.LiveChatActivity;
import com.valvalia.topup.activities.mbanking.ProceedMBankingActivity;
import com.valvalia.topup.activities.utility.UtilityBillActivity;
import com.valvalia.topup.activities.withdraw.ProceedToBankWithdrawActivity;
import com.valvalia.topup.activities.withdraw.ProceedToMfsWithdrawActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import d3.o_2;
import d3.p_2;

import f.m_2;

import java.util.concurrent.Callable;

/** Posted runnable; kind selects the action performed on target with arg. */
public final class UiRunnable implements Runnable {

    /**
     * Selects the case in run(). Values 0 to 25 have their own cases, and every other value,
     * including negatives, runs the default.
     */
    public final int kind;
    public final Object target;
    /**
     * Cast per kind to a message String, a Typeface, JobParameters, a task or a completion object,
     * so its type must match kind.
     */
    public final Object arg;

    public UiRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                FundTransferActivity activity = (FundTransferActivity) target;
                String message = (String) arg;
                // Posted by FundTransferCallback with the success message. Dismissing the progress
                // dialog here is what ends the transfer's loading state.
                activity.progressDialog.dismiss();
                activity.alertDialog.show();
                // The title comes from R.string.response, and the message is the server text
                // passed in arg.
                activity.alertDialog.setMessage(activity.getString(R.string.response), message);
                activity.alertDialog.showMessage();
                break;
            }
            case 1:
                ((C.b_2) target).h((Typeface) arg);
                break;
            case 2: {
                GroupActivity activity = (GroupActivity) target;
                String message = (String) arg;
                // Kinds 2 and 3 only toast the message and touch no dialog.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                LiveChatActivity activity = (LiveChatActivity) target;
                String message = (String) arg;
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {
                ProceedMBankingActivity activity = (ProceedMBankingActivity) target;
                String message = (String) arg;
                activity.progressDialog.dismiss();
                activity.alertDialog.show();
                // Unlike the other dialog kinds, this one uses the fixed title "Success" instead
                // of R.string.response.
                activity.alertDialog.setMessage("Success", message);
                activity.alertDialog.showMessage();
                break;
            }
            case 5: {
                // Kinds 5, 6, 7, 20 and 21 repeat kind 0's steps for their own screens: dismiss,
                // show, set the R.string.response title, then showMessage.
                UtilityBillActivity activity = (UtilityBillActivity) target;
                String message = (String) arg;
                activity.progressDialog.dismiss();
                activity.alertDialog.show();
                activity.alertDialog.setMessage(activity.getString(R.string.response), message);
                activity.alertDialog.showMessage();
                break;
            }
            case 6: {
                ProceedToBankWithdrawActivity activity = (ProceedToBankWithdrawActivity) target;
                String message = (String) arg;
                activity.progressDialog.dismiss();
                activity.alertDialog.show();
                activity.alertDialog.setMessage(activity.getString(R.string.response), message);
                activity.alertDialog.showMessage();
                break;
            }
            case 7: {
                ProceedToMfsWithdrawActivity activity = (ProceedToMfsWithdrawActivity) target;
                String message = (String) arg;
                activity.progressDialog.dismiss();
                activity.alertDialog.show();
                activity.alertDialog.setMessage(activity.getString(R.string.response), message);
                activity.alertDialog.showMessage();
                break;
            }
            // Passing false tells JobScheduler the job is done and does not need to be
            // rescheduled.
            case 8:
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) arg, false);
                break;
            case 9:
                YouTubePlayerBridge.d((YouTubePlayerBridge) target, (PlayerConstants.PlaybackQuality) arg);
                break;
            case 10:
                YouTubePlayerBridge.j((YouTubePlayerBridge) target, (PlayerConstants.PlaybackRate) arg);
                break;
            case 11:
                YouTubePlayerBridge.c((YouTubePlayerBridge) target, (String) arg);
                break;
            case 12:
                YouTubePlayerBridge.e((YouTubePlayerBridge) target, (PlayerConstants.PlayerError) arg);
                break;
            case 13:
                YouTubePlayerBridge.i((YouTubePlayerBridge) target, (PlayerConstants.PlayerState) arg);
                break;
            case 14: {
                f.h owner = (f.h) target;
                E_2 dispatcher = (E_2) arg;
                androidx.activity.h callback = new androidx.activity.h(dispatcher, owner);
                owner.f_3.a(callback);
                break;
            }
            case 15: {
                p_2 provider = (p_2) target;
                o3.a_2 value = (o3.a_2) arg;
                // Allowed once only: a later call finds b no longer equal to p_2.d and throws
                // IllegalStateException.
                if (provider.b != p_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                synchronized (provider) {
                    provider.a = null;
                    provider.b = value;
                }
                break;
            }
            case 16: {
                o_2 set = (o_2) target;
                o3.a_2 provider = (o3.a_2) arg;
                // The null test on b and the add both run while holding the lock on set. When b is
                // null the unresolved provider goes into a; otherwise get() is called now and its
                // result goes into b.
                synchronized (set) {
                    if (set.b == null) {
                        set.a.add(provider);
                    } else {
                        set.b.add(provider.get());
                    }
                }
                break;
            }
            case 17: {
                e3.a_2 factory = (e3.a_2) target;
                // The priority and, when d is non-null, the StrictMode policy are applied to the
                // current thread before arg runs, so the task runs under them. When d is null the
                // thread keeps its existing policy.
                android.os.Process.setThreadPriority(factory.c);
                StrictMode.ThreadPolicy threadPolicy = factory.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) arg).run();
                break;
            }
            case 18: {
                // A throw from call() goes to completion.J instead of leaving run(). A null result
                // is replaced by q.g.l before it is passed on.
                Callable callable = (Callable) target;
                Y1.b_2 completion = (Y1.b_2) arg;
                try {
                    Object result = callable.call();
                    e3.g future = (e3.g) completion.f;
                    Object value = result == null ? q.g.l : result;
                    if (q.g.k.g(future, null, value)) {
                        q.g.c(future);
                    }
                } catch (Exception exception) {
                    completion.J(exception);
                }
                break;
            }
            case 19: {
                Runnable task = (Runnable) arg;
                m_2 executor = (m_2) target;
                try {
                    task.run();
                } finally {
                    // finally makes executor.a() run even when the task throws, and the exception
                    // still propagates afterwards.
                    executor.a();
                }
                break;
            }
            case 20: {
                BankAddMoneyActivity activity = (BankAddMoneyActivity) target;
                String message = (String) arg;
                activity.progressDialog.dismiss();
                activity.alertDialog.show();
                activity.alertDialog.setMessage(activity.getString(R.string.response), message);
                activity.alertDialog.showMessage();
                break;
            }
            case 21: {
                MfsAddMoneyActivity activity = (MfsAddMoneyActivity) target;
                String message = (String) arg;
                activity.progressDialog.dismiss();
                activity.alertDialog.show();
                activity.alertDialog.setMessage(activity.getString(R.string.response), message);
                activity.alertDialog.showMessage();
                break;
            }
            case 22: {
                // Reaches the activity through BeneficiaryCallback's activity field, and uses its
                // loading and responseMsg dialogs instead of progressDialog and alertDialog.
                BeneficiaryActivity activity = ((BeneficiaryCallback) target).activity;
                String message = (String) arg;
                activity.loading.dismiss();
                activity.responseMsg.show();
                activity.responseMsg.setMessage(activity.getString(R.string.response), message);
                activity.responseMsg.showMessage();
                break;
            }
            case 23:
                ((v3.j_2) target).a((Intent) arg);
                break;
            case 24: {
                m2.i_2 completion = (m2.i_2) arg;
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                try {
                    // A failure from messaging.a() is passed to completion.a.k instead of escaping
                    // run(); kind 25 does the same for n().
                    completion.a(messaging.a());
                } catch (Exception e) {
                    completion.a.k(e);
                }
                break;
            }
            case 25: {
                m2.i_2 completion = (m2.i_2) arg;
                v3.m_2 firebaseInstanceIdReceiver = (v3.m_2) target;
                try {
                    completion.a(firebaseInstanceIdReceiver.n());
                } catch (Exception e) {
                    completion.a.k(e);
                }
                break;
            }
            default: {
                // Apart from CurrencyExchangeActivity's own posts, any unknown kind ends up here,
                // and a target of another type throws ClassCastException.
                CurrencyExchangeActivity activity = (CurrencyExchangeActivity) target;
                String message = (String) arg;
                activity.loading.dismiss();
                activity.responseMsg.show();
                activity.responseMsg.setMessage(activity.getString(R.string.response), message);
                activity.responseMsg.showMessage();
                break;
            }
        }
    }
}
