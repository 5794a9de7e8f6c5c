/*
 * Walks the fund transfer flow from the launcher: the country list, that country's banks, then the
 * transfer form. The form fills from a beneficiary matching the chosen country, shows a warning
 * when the beneficiary is elsewhere, and takes rates for the amount hint. Sending checks each
 * field in a fixed order before posting, and the stored transfer and the server's answer are then
 * checked. Several tests edit the server's beneficiaries before opening the flow, so the form sees
 * the changed data.
 */
package com.valvalia.topup.activities.fund_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;
import com.valvalia.topup.activities.beneficiary.AddBeneficiaryActivity;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FundTransferTest extends AppTest {

    /** Taps from the launcher through the first country (Bangladesh) and its first bank (Sonali Bank). */
    private FundTransferActivity openForm() throws InterruptedException {
        FundCountryActivity countries = tapOpen(launch(MainActivity.class), R.id.open_fund_transfer, FundCountryActivity.class);
        // Rows use the android.R.id.text1 layout, so a row existing means the list has loaded, and
        // tapping by that id picks the first row.
        idleUntil(() -> countries.findViewById(android.R.id.text1) != null);
        assertEquals(2, countries.countryAdapter.getItemCount());
        FundTransferBankActivity banks = tapOpen(countries, android.R.id.text1, FundTransferBankActivity.class);
        idleUntil(() -> banks.findViewById(android.R.id.text1) != null);
        // Bank order matters: the next tap opens the first bank, not the second one checked here.
        assertEquals("Dutch-Bangla Bank", banks.banks.get(1).name);
        assertEquals(2, banks.banks.size());
        return tapOpen(banks, android.R.id.text1, FundTransferActivity.class);
    }

    private void clearBeneficiaries() throws Exception {
        JSONArray beneficiaries = server.collection("beneficiaries");
        while (beneficiaries.length() > 0) beneficiaries.remove(0);
    }

    @Test
    public void countriesThenTheChosenCountrysBanksOpenTheForm() throws Exception {
        FundTransferActivity form = openForm();
        assertEquals("Bangladesh", form.selectedBankCountry);
        assertEquals("Bangladesh", form.beneficiaryCountry);
        assertEquals("BDT", form.countryCurrency);
    }

    @Test
    public void countryListErrorShowsTheServersMessage() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Set after the launcher opens and before the country screen does, this points the API at
        // the server's /down path, so the list request gets "Not found".
        System.setProperty("TOPUP_API", server.address() + "/down");
        tapOpen(main, R.id.open_fund_transfer, FundCountryActivity.class);
        assertEquals("Not found", shownMessage());
    }

    @Test
    public void matchingBeneficiaryFillsTheFormAndRatesSetTheHints() throws Exception {
        FundTransferActivity form = openForm();
        // Waits for both the beneficiary fill and the rates, which arrive separately.
        idleUntil(() -> form.phoneField.length() > 0 && !form.currencyList.isEmpty());
        // Bank, branch, account, district, routing and phone, in that order, all come from the
        // beneficiary at the chosen bank.
        assertEquals("Sonali Bank Motijheel 1002003001 Dhaka 200270522 01711000001", String.join(" ", form.bankNameField.getText(),
                form.branchField.getText(), form.accountNumberField.getText(), form.districtField.getText(),
                form.routingField.getText(), form.phoneField.getText()));
        assertEquals(View.GONE, form.warningText.getVisibility());
        assertEquals("Enter amount in " + form.selectedCurrency + " to send", form.amountField.getHint().toString());
        assertEquals(4, form.currencyList.size());
    }

    @Test
    public void beneficiaryAtAnotherBankOfTheCountryFillsTheForm() throws Exception {
        // With the first beneficiary gone, the remaining one is at the other bank of the same
        // country, so the form still fills, with that bank.
        server.collection("beneficiaries").remove(0);
        FundTransferActivity form = openForm();
        idleUntil(() -> form.phoneField.length() > 0);
        assertEquals("Dutch-Bangla Bank", form.bankNameField.getText().toString());
        assertEquals(View.GONE, form.warningText.getVisibility());
    }

    @Test
    public void beneficiaryInAnotherCountryShowsTheWarning() throws Exception {
        // Moving the beneficiary to Malaysia leaves no match for the chosen country: the warning
        // shows and the bank field stays empty.
        server.collection("beneficiaries").getJSONObject(0).put("country", "Malaysia");
        FundTransferActivity form = openForm();
        idleUntil(() -> form.warningText.getVisibility() == View.VISIBLE);
        assertEquals("", form.bankNameField.getText().toString());
    }

    @Test
    public void touchingTheEmptyBeneficiaryListOpensAddBeneficiary() throws Exception {
        clearBeneficiaries();
        FundTransferActivity form = openForm();
        long now = SystemClock.uptimeMillis();
        // With no beneficiaries, a single press on the spinner starts AddBeneficiaryActivity.
        form.findViewById(R.id.beneficiary_spinner).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(AddBeneficiaryActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachEmptyFieldIsRefusedInOrder() throws Exception {
        clearBeneficiaries();
        FundTransferActivity form = openForm();
        // Each click stops at the first empty field in this order and sets its error. Typing "1"
        // there moves the check to the next field. The beneficiary name is not in this list, and
        // the last test shows the server refusing an empty name.
        for (EditText field : new EditText[] {form.bankNameField, form.branchField, form.accountNumberField, form.districtField,
                form.routingField, form.phoneField, form.amountField, form.notesField}) {
            form.findViewById(R.id.transfer).performClick();
            assertNotNull(field.getError());
            field.setText("1");
        }
        // Every click above was refused, so no transfer was posted.
        assertEquals(0, server.collection("fund_transfers").length());
    }

    /** Fills what the matching beneficiary leaves empty and sends the transfer. */
    private FundTransferActivity send(String beneficiaryName) throws Exception {
        FundTransferActivity form = openForm();
        idleUntil(() -> form.phoneField.length() > 0);
        // The name is typed here together with amount and notes, because the beneficiary match
        // leaves these fields empty.
        form.beneficiaryNameField.setText(beneficiaryName);
        form.amountField.setText("100");
        form.notesField.setText("Rent");
        form.findViewById(R.id.transfer).performClick();
        return form;
    }

    @Test
    public void transferIsSentAndItsResultShown() throws Exception {
        FundTransferActivity form = send("Rahim Uddin");
        // Waits for the answer toast, then moves the clock 500 ms so delayed work has run before
        // the checks.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        JSONObject sent = server.collection("fund_transfers").getJSONObject(0);
        // The currency is read from the stored transfer, since the test never picks one.
        assertEquals("100 " + sent.getString("currency") + " sent to Rahim Uddin", shownMessage());
        assertEquals("1002003001 Rent", sent.getString("account_number") + " " + sent.getString("notes"));
        // A successful send clears the amount.
        assertEquals("", form.amountField.getText().toString());
    }

    @Test
    public void transferErrorShowsTheServersMessage() throws Exception {
        FundTransferActivity form = send("");
        assertEquals("The beneficiary name is required", shownMessage());
        // On the server's refusal, its message is shown and the progress dialog is closed.
        assertEquals(false, form.progressDialog.isShowing());
    }
}
