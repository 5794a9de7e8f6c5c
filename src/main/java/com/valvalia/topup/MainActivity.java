/*
 * Builds the home screen. Each button opens one screen through OpenScreenListener, and a tap on
 * the status line goes to a StatusUpdater. The balance URL comes from a native method and is fixed
 * in onCreate. Each onResume fetches the balance and stores the currency and amount in static
 * fields, so they outlast this instance. DelayedRunnable kind 21 later restores statusText and
 * canShowStatus through the StatusUpdater's reference to this activity.
 */
package com.valvalia.topup;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;
import app.handlers.ClickActionListener;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvalia.topup.activities.addmoney.AddMoneyActivity;
import com.valvalia.topup.activities.beneficiary.BeneficiaryActivity;
import com.valvalia.topup.activities.card.CardActivity;
import com.valvalia.topup.activities.currency.CurrencyExchangeActivity;
import com.valvalia.topup.activities.devicelock.DeviceLockActivity;
import com.valvalia.topup.activities.drive.DriveActivity;
import com.valvalia.topup.activities.fund_transfer.FundCountryActivity;
import com.valvalia.topup.activities.group_chat.GroupActivity;
import com.valvalia.topup.activities.live_chat.LiveChatActivity;
import com.valvalia.topup.activities.loans.LoanActivity;
import com.valvalia.topup.activities.loans.LoanRecordsActivity;
import com.valvalia.topup.activities.mbanking.MfsCountryActivity;
import com.valvalia.topup.activities.savings.SavingsActivity;
import com.valvalia.topup.activities.savings.SavingsInstallmentActivity;
import com.valvalia.topup.activities.utility.UtilityCountryActivity;
import com.valvalia.topup.activities.withdraw.WithdrawActivity;
import com.valvalia.topup.auth.ForgotActivity;
import com.valvalia.topup.extras.Helper;
import com.valvalia.topup.extras.ResponseMsg;

import org.json.JSONObject;

import listeners.OpenScreenListener;
import services.VolleySingleton;
import status.StatusUpdater;

/** The launcher: a button for each screen that no other screen opens, and the balance line. */
public class MainActivity extends AppCompatActivity {

    static { System.loadLibrary("native-lib"); }

    // The balance's currency and amount from the server, shown on a tap of statusText.
    public static String statusPrefix, statusValue;
    /**
     * Starts true, and DelayedRunnable kind 21 sets it back to true.
     */
    public boolean canShowStatus = true;
    public TextView statusText;
    public String balanceUrl;
    public ResponseMsg responseMsg;

    /**
     * BUTTONS and SCREENS are parallel arrays: the button at index i opens the screen at index i,
     * for example index 6 pairs open_drive with DriveActivity. Both hold 17 entries. An insertion
     * must go at the same index in both arrays, or every later button opens the wrong screen.
     */
    private static final int[] BUTTONS = {R.id.open_device_lock, R.id.open_savings, R.id.open_savings_installments,
            R.id.open_beneficiaries, R.id.open_card, R.id.open_currency_exchange, R.id.open_drive, R.id.open_fund_transfer,
            R.id.open_loan, R.id.open_loan_records, R.id.open_mbanking, R.id.open_utility, R.id.open_add_money,
            R.id.open_withdraw, R.id.open_group_chat, R.id.open_live_chat, R.id.open_forgot_password};
    private static final Class<?>[] SCREENS = {DeviceLockActivity.class, SavingsActivity.class, SavingsInstallmentActivity.class,
            BeneficiaryActivity.class, CardActivity.class, CurrencyExchangeActivity.class, DriveActivity.class, FundCountryActivity.class,
            LoanActivity.class, LoanRecordsActivity.class, MfsCountryActivity.class, UtilityCountryActivity.class, AddMoneyActivity.class,
            WithdrawActivity.class, GroupActivity.class, LiveChatActivity.class, ForgotActivity.class};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(18));

        // userBalance is native, so the static block must have loaded the library before this
        // call. The URL is built once here and reused by every onResume, which the lifecycle
        // always runs after onCreate.
        balanceUrl = Helper.urlOf(userBalance());

        responseMsg = new ResponseMsg(this);
        statusText = findViewById(R.id.status_text);
        // The StatusUpdater keeps this activity, which is how DelayedRunnable later reaches
        // statusText and canShowStatus.
        statusText.setOnClickListener(new ClickActionListener(19, new StatusUpdater(this)));
        // The loop runs over BUTTONS' length, so SCREENS must be at least as long or it throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < BUTTONS.length; i++) {
            findViewById(BUTTONS[i]).setOnClickListener(new OpenScreenListener(this, SCREENS[i]));
        }
    }

    /** The balance is fetched again on every resume, so a tap shows the latest one. */
    @Override
    public final void onResume() {
        super.onResume();
        VolleySingleton.getRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, balanceUrl, null,
                response -> {
                    JSONObject data = response.optJSONObject("data");
                    // The values change only when success is true and data is an object. Otherwise
                    // the previous static values stay, which are null before the first good
                    // answer.
                    if (response.optBoolean("success") && data != null) {
                        statusPrefix = data.optString("currency");
                        statusValue = data.optString("balance");
                    }
                },
                error -> {
                    // Every network or server error shows the same fixed text; the error's own
                    // message is not used.
                    responseMsg.setMessage(getString(R.string.oops), getString(R.string.server_error));
                    responseMsg.showMessage();
                }));
    }

    /**
     * Bound from the library loaded in the static block; its result is only passed to
     * Helper.urlOf.
     */
    private native String userBalance();
}
