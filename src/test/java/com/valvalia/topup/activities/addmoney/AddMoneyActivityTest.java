/*
 * Add money checks against the stub server: the screen opened from the launcher, its bank and
 * mobile gateway lists with their empty views, the currency spinner driving the amount hint and a
 * two-decimal total, and deposits either stored on the server or refused with a message.
 */
package com.valvalia.topup.activities.addmoney;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;
import com.valvalia.topup.fragments.addMoney.BankAddMoneyFragment;
import com.valvalia.topup.fragments.addMoney.MfsAddMoneyFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AddMoneyActivityTest extends AppTest {

    /** The add money screen from the launcher, once both gateway lists have answered (one of list and empty view shown). */
    private static AddMoneyActivity open() throws Exception {
        AddMoneyActivity activity = tapOpen(launch(MainActivity.class), R.id.open_add_money, AddMoneyActivity.class);
        BankAddMoneyFragment bank = fragment(activity, R.id.bank_gateways);
        MfsAddMoneyFragment mfs = fragment(activity, R.id.mfs_gateways);
        // Once loaded, each fragment shows exactly one of its list and its empty view, so unequal
        // visibilities mean both requests have answered.
        idleUntil(() -> bank.emptyView.getVisibility() != bank.gatewayList.getVisibility()
                && mfs.emptyView.getVisibility() != mfs.gatewayList.getVisibility());
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T> T fragment(AddMoneyActivity activity, int id) {
        // Fragments are looked up by container id; the unchecked cast lets the caller name the
        // fragment type it expects.
        return (T) activity.getSupportFragmentManager().findFragmentById(id);
    }

    /** Taps the first gateway of the list in container and sets up the form it opens once its currencies are in. */
    private static <T extends Activity> T tapGateway(AddMoneyActivity activity, int container, Class<T> form) throws Exception {
        RecyclerView list = activity.findViewById(container).findViewById(R.id.gateway_list);
        // Taps the first row only, so the list must already hold at least one.
        list.getChildAt(0).performClick();
        T screen = Robolectric.buildActivity(form, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The spinner reaching three entries marks the form's currencies as loaded.
        idleUntil(() -> ((Spinner) screen.findViewById(R.id.currency_spinner)).getCount() == 3);
        return screen;
    }

    @Test
    public void gatewayListsAndTheEmptyView() throws Exception {
        // Removing the first mobile gateway before the screen asks for it leaves the MFS list
        // empty, so its empty view shows while the bank list still holds two.
        server.collection("mobile_gateways").remove(0);
        AddMoneyActivity activity = open();
        BankAddMoneyFragment bank = fragment(activity, R.id.bank_gateways);
        MfsAddMoneyFragment mfs = fragment(activity, R.id.mfs_gateways);
        assertEquals(2, bank.gatewayList.getAdapter().getItemCount());
        // Checked on the fragment's gateway list, not on a row view.
        assertEquals("Maybank", bank.gateways.get(1).name);
        assertEquals(View.GONE, bank.emptyView.getVisibility());
        assertEquals(View.VISIBLE, mfs.emptyView.getVisibility());
        assertEquals(View.GONE, mfs.gatewayList.getVisibility());
    }

    @Test
    public void currencyChoiceUpdatesHintAndTotal() throws Exception {
        AddMoneyActivity activity = open();
        BankAddMoneyActivity bank = tapGateway(activity, R.id.bank_gateways, BankAddMoneyActivity.class);
        bank.amountInput.setText("12.5");
        bank.currencySpinner.setSelection(1);
        // The selection callback arrives through the looper, so the test waits for
        // selectedCurrency before checking the hint.
        idleUntil(() -> "EUR".equals(bank.selectedCurrency));
        assertEquals("Enter amount in EUR to add", bank.amountInput.getHint().toString());
        // The total is formatted to two decimals, so 12.5 shows as 12.50.
        assertEquals("Total: 12.50 EUR", bank.totalText.getText().toString());
        bank.amountInput.setText("1234.567");
        // Retyping updates the total without a new selection, and 1234.567 rounds to 1234.57.
        assertEquals("Total: 1234.57 EUR", bank.totalText.getText().toString());

        MfsAddMoneyActivity mfs = tapGateway(activity, R.id.mfs_gateways, MfsAddMoneyActivity.class);
        mfs.currencySpinner.setSelection(2);
        idleUntil(() -> "BDT".equals(mfs.selectedCurrency));
        assertEquals("Enter wallet amount in BDT to add", mfs.amountInput.getHint().toString());
        // With no amount typed, the total shows 0.00.
        assertEquals("Total: 0.00 BDT", mfs.totalText.getText().toString());
        mfs.amountInput.setText("7");
        assertEquals("Total: 7.00 BDT", mfs.totalText.getText().toString());
    }

    @Test
    public void depositsShowTheirResult() throws Exception {
        AddMoneyActivity activity = open();
        BankAddMoneyActivity bank = tapGateway(activity, R.id.bank_gateways, BankAddMoneyActivity.class);
        bank.amountInput.setText("50");
        bank.findViewById(R.id.submit).performClick();
        // The dialog shows the server's reply message for the accepted deposit.
        assertEquals("Deposit received", shownMessage());
        JSONObject kept = server.collection("bank_deposits").getJSONObject(0);
        // The stored record holds gateway 1, the currency left selected on the form, USD, and the
        // typed amount of 50.
        assertEquals("1 USD 50", kept.get("gateway_id") + " " + kept.get("currency") + " " + kept.get("amount"));

        MfsAddMoneyActivity mfs = tapGateway(activity, R.id.mfs_gateways, MfsAddMoneyActivity.class);
        mfs.findViewById(R.id.submit).performClick();
        // Submitting the MFS form with no amount shows this message, and nothing reaches the
        // mobile deposits collection.
        assertEquals("The amount is required", shownMessage());
        assertEquals(0, server.collection("mobile_deposits").length());
    }
}
