/*
 * Implements several unrelated callbacks in one final class, with the constant kind, set once in
 * the constructor, picking the per-screen branch where one exists. loadTransportContexts reads
 * transport contexts from an SQLite database into a list. onApplyWindowInsets pads the given view
 * by its insets, getTargetSdkVersionString reports the app's target SDK, and onErrorResponse logs
 * Volley failures. kind is the only state the methods share, so one instance can be handed to any
 * API expecting one of these interfaces.
 */
package app.handlers;

import windowinsets.TransactionFunction;
import androidx.core.view.WindowInsetsCompat;

import textfield.VersionProvider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.valvalia.topup.activities.fund_transfer.FundCountryActivity;
import com.valvalia.topup.activities.fund_transfer.FundTransferActivity;
import com.valvalia.topup.activities.fund_transfer.FundTransferBankActivity;
import com.valvalia.topup.activities.group_chat.GroupActivity;
import com.valvalia.topup.activities.live_chat.LiveChatActivity;
import com.valvalia.topup.activities.loans.InstallmentsActivity;
import com.valvalia.topup.activities.loans.LoanActivity;
import com.valvalia.topup.activities.loans.LoanRecordsActivity;
import com.valvalia.topup.activities.mbanking.MBankingActivity;
import com.valvalia.topup.activities.mbanking.MfsCountryActivity;
import com.valvalia.topup.activities.mbanking.ProceedMBankingActivity;
import com.valvalia.topup.activities.savings.SavingsActivity;
import com.valvalia.topup.activities.savings.SavingsInstallmentActivity;
import com.valvalia.topup.activities.savings.SavingsOverviewActivity;
import com.valvalia.topup.activities.savings.SavingsStatementActivity;
import com.valvalia.topup.activities.savings.SavingsTermsActivity;
import com.valvalia.topup.activities.savings.SavingsTypeActivity;
import com.valvalia.topup.activities.statement.HistoryActivity;
import com.valvalia.topup.activities.statement.StatementActivity;
import com.valvalia.topup.activities.utility.UtilityCountryActivity;
import com.valvalia.topup.activities.withdraw.ProceedToBankWithdrawActivity;
import com.valvalia.topup.activities.withdraw.ProceedToMfsWithdrawActivity;
import com.valvalia.topup.activities.withdraw.WithdrawActivity;

import java.util.ArrayList;

import com.android.volley.VolleyError;

import transport.Builder;
import transportcontext.TransportContexts;
import priority.PriorityMapper;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.graphics.Insets;
import com.android.volley.Response;
import callbacks.ViewCallback;

/**
 * One object serves several callback interfaces. Only onApplyWindowInsets and onErrorResponse read kind;
 * the other methods behave the same for every value.
 */
public final class CallbackDispatcher
        implements
        TransactionFunction,
        Response.ErrorListener,
        OnApplyWindowInsetsListener,
        VersionProvider,
        ViewCallback {

    // selects the screen or callback this instance serves
    public final int kind;


    /**
     * kind is final, so the branch each method takes is fixed per instance; a value with no
     * matching case falls to the default branch of each switch.
     */
    public CallbackDispatcher(int i) {this.kind = i;}

    /**
     * Expects an SQLiteDatabase and casts it without a check, so any other object throws
     * ClassCastException. Returns an ArrayList of built contexts, empty when the query matches no
     * rows.
     */
    @Override
    public Object loadTransportContexts(Object db) {
        SQLiteDatabase database = (SQLiteDatabase) db;
        // The join with events plus distinct keeps only contexts that have at least one event,
        // each listed once however many events point to it. The column indexes read below follow
        // this select order, with _id at index 0 left unread.
        String sql =
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
        // An empty argument array is passed because the query has no placeholders.
        final Cursor cursor = database.rawQuery(sql, new String[0]);
        // try/finally closes the cursor whether the loop ends normally or a decode or build call
        // throws.
        try {
            ArrayList<Object> contexts = new ArrayList<>();
            while (cursor.moveToNext()) {
                Builder builder = TransportContexts.builder();
                builder.setBackendName(cursor.getString(1));
                // The stored integer is mapped back to a priority by PriorityMapper.fromValue.
                builder.priority = PriorityMapper.fromValue(cursor.getInt(2));
                String extras = cursor.getString(3);
                // Extras are stored as Base64 text: a NULL column keeps extras null, otherwise the
                // text is decoded to bytes with default flags. Malformed text makes Base64.decode
                // throw IllegalArgumentException, which leaves the method after the cursor is
                // closed.
                builder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                contexts.add(builder.build());
            }
            // Returned inside try, so the finally block still closes the cursor before the list
            // reaches the caller.
            return contexts;
        } finally {
            cursor.close();
        }
    }

    /**
     * Every branch applies the same padding and differs only in which activity class is read.
     * Kinds 1, 11 and 18, and any value above 23 or below 0, reach the default branch.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // Insets are fetched for type mask 7 and applied as the view's padding on all four sides.
        // For example, a top inset of 63 px and a bottom of 126 px become the view's top and
        // bottom padding.
        Insets bars = windowInsets.getInsets(7);
        switch (kind) {
            case 0: {
                int marker = FundCountryActivity.classInitMarker;
                // setPadding replaces any padding the layout declared, so a view that needs extra
                // space must have it added to these values.
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 2: {
                int marker = FundTransferBankActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 3: {
                int marker = GroupActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 4: {
                int marker = LiveChatActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 5: {
                int marker = InstallmentsActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 6: {
                int marker = LoanActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 7: {
                int marker = LoanRecordsActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 8: {
                int marker = MBankingActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 9: {
                int marker = MfsCountryActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 10: {
                int marker = ProceedMBankingActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 12: {
                int marker = SavingsActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 13: {
                int marker = SavingsInstallmentActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 14: {
                int marker = SavingsOverviewActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 15: {
                int marker = SavingsStatementActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 16: {
                int marker = SavingsTermsActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 17: {
                int marker = SavingsTypeActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 19: {
                int marker = HistoryActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 20: {
                int marker = StatementActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 21: {
                int marker = UtilityCountryActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 22: {
                int marker = ProceedToBankWithdrawActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            case 23: {
                int marker = ProceedToMfsWithdrawActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            default: {
                int marker = WithdrawActivity.classInitMarker;
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
        }
        // The insets are returned as received rather than consumed, so setting the padding is this
        // listener's only effect.
        return windowInsets;
    }

    /**
     * Formats the target SDK as decimal text, so a targetSdkVersion of 34 gives "34". A null
     * ApplicationInfo gives the empty string instead of throwing.
     */
    @Override
    public String getTargetSdkVersionString(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        return appInfo != null ? String.valueOf(appInfo.targetSdkVersion) : "";
    }

    /**
     * Kind 1 and every other value log the same tag and message; the branches differ only in which
     * activity class is read. A null error would throw NullPointerException at toString.
     */
    @Override
    public void onErrorResponse(VolleyError response) {
        switch (kind){
            case 1: {
                int marker = FundTransferActivity.classInitMarker;
                // Nothing is shown to the user here; the failure only reaches the log at error
                // level.
                Log.e("Error", "Currency API Error: " + response.toString());
                break;
            }
            default: {
                int marker = ProceedMBankingActivity.classInitMarker;
                Log.e("Error", "Currency API Error: " + response.toString());
                break;
            }
        }
    }
}
