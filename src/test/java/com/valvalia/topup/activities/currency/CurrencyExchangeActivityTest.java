/*
 * Drives the currency exchange screen once the server's currencies fill its spinners. The helpers
 * pick a pair by currency code and type an amount, and each check reads either the converted
 * amount or the message shown in its place. Sending posts an exchange to the server, whose stored
 * fields are then checked. Empty input is refused on the fields before anything is sent.
 */
package com.valvalia.topup.activities.currency;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;
import com.valvalia.topup.models.CurrencyItem;

import org.json.JSONObject;
import org.junit.Test;

public class CurrencyExchangeActivityTest extends AppTest {

    /** The exchange screen, opened from the launcher, once the server's currencies fill its spinners. */
    private static CurrencyExchangeActivity open() throws InterruptedException {
        CurrencyExchangeActivity a = tapOpen(launch(MainActivity.class), R.id.open_currency_exchange, CurrencyExchangeActivity.class);
        idleUntil(() -> a.toCurrencySpinner.getCount() > 0);
        return a;
    }

    /**
     * Scans the from spinner until an item has the given code. The same index is then used for the
     * to spinner, so both spinners must list the currencies in the same order, and the code must
     * be present.
     */
    private static int position(CurrencyExchangeActivity a, String code) {
        int i = 0;
        while (!((CurrencyItem) a.fromCurrencySpinner.getItemAtPosition(i)).code.equals(code)) i++;
        return i;
    }

    /** Picks the pair, types the amount; the converted amount, or the message when there is none. */
    private static String convert(CurrencyExchangeActivity a, String from, String to, String amount) {
        a.fromCurrencySpinner.setSelection(position(a, from));
        a.toCurrencySpinner.setSelection(position(a, to));
        // Lets the selection callbacks run before the amount is typed, because setting the amount
        // text is what produces the converted value read on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        a.amountField.setText(amount);
        String converted = a.convertedField.getText().toString();
        return converted.isEmpty() ? a.messageView.getText().toString() : converted;
    }

    @Test
    public void sendsTheConvertedExchangeAndShowsTheResult() throws Exception {
        CurrencyExchangeActivity a = open();
        assertEquals("1200.00", convert(a, "EUR", "BDT", "10"));
        // 10 EUR at 120 BDT per EUR gives the 1200.00 above.
        assertEquals("1 EUR = 120.0000 BDT", a.messageView.getText().toString());
        // Position 1 of the type spinner is stored as "Prepaid", and the send field's text is
        // stored as the number.
        a.typeSpinner.setSelection(1);
        a.sendAmountField.setText("01711000001");
        a.convertButton.performClick();

        assertEquals("Exchange of 10 EUR received", shownMessage());
        JSONObject sent = server.collection("exchanges").getJSONObject(0);
        assertEquals("Prepaid", sent.getString("selected"));
        assertEquals("01711000001", sent.getString("number"));
        assertEquals("1200.00", sent.getString("converted_amount"));
    }

    @Test
    public void convertAmountBranches() throws Exception {
        // Adds a SAR entry that has a rate only to BDT, so SAR to EUR finds no rate and shows the
        // unavailable message.
        server.collection("currencies").put(new JSONObject("{base: SAR, base_flag: '', rates: {BDT: 29.5}}"));
        CurrencyExchangeActivity a = open();
        // The same currency keeps the amount at two decimals. 240 BDT back to EUR divides by 120
        // to give 2.00.
        assertEquals("12.50", convert(a, "USD", "USD", "12.5"));
        assertEquals("1200.00", convert(a, "EUR", "BDT", "10"));
        assertEquals("2.00", convert(a, "BDT", "EUR", "240"));
        assertEquals("50.00", convert(a, "EUR", "MYR", "10"));
        assertEquals(a.getString(R.string.conversion_rate_unavailable), convert(a, "SAR", "EUR", "10"));
        // A lone "." is not a number and gets the invalid message. An empty amount gets the
        // select-and-enter prompt instead.
        assertEquals(a.getString(R.string.invalid_amount), convert(a, "USD", "BDT", "."));
        assertEquals(a.getString(R.string.please_select_currencies_and_enter_amount), convert(a, "USD", "BDT", ""));
        // The same amount written in Bengali digits must convert exactly like "10".
        assertEquals("1200.00", convert(a, "EUR", "BDT", "১০"));
    }

    @Test
    public void sendRefusesEmptyInput() throws Exception {
        CurrencyExchangeActivity a = open();
        // The empty amount is caught first. Only once it is set does the empty send field get its
        // required error, and no exchange reaches the server.
        a.convertButton.performClick();
        assertEquals(a.getString(R.string.invalid_amount), a.amountField.getError().toString());
        a.amountField.setText("10");
        a.convertButton.performClick();
        assertEquals(a.getString(R.string.required), a.sendAmountField.getError().toString());
        assertEquals(0, server.collection("exchanges").length());
    }
}
