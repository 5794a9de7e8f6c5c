/*
 * Follows a mobile banking send: the country list, that country's providers, then the send form
 * with its exchange rates. It checks the posted send, and the error shown when a country record
 * lacks a field.
 */
package com.valvalia.topup.activities.mbanking;

import static org.junit.Assert.assertEquals;

import app.callback.ResponseCallback;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;

import org.json.JSONObject;
import org.junit.Test;

public class MBankingTest extends AppTest {

    private static MfsCountryActivity open() {
        return tapOpen(launch(MainActivity.class), R.id.open_mbanking, MfsCountryActivity.class);
    }

    @Test
    public void sendsMoneyThroughAProviderOfTheChosenCountry() throws Exception {
        MfsCountryActivity countries = open();
        // Hands a null response straight to a ResponseCallback built with 12 and the countries
        // screen. The country rows must still be there to tap afterwards.
        new ResponseCallback(12, countries).onResponse(null);
        MBankingActivity providers = tapOpen(countries, row(countries, 0), MBankingActivity.class);
        // The second provider row has bank_id 2, and that id is checked in the stored send.
        ProceedMBankingActivity activity = tapOpen(providers, row(providers, 1), ProceedMBankingActivity.class);
        assertEquals(2, providers.banks.size());
        idleUntil(() -> activity.rateText.length() > 0);
        // The form shows one line for each rate.
        assertEquals("1 USD = 110.0 BDT\n1 EUR = 120.0 BDT", activity.rateText.getText().toString());

        activity.numberField.setText("01711000001");
        activity.amountField.setText("500");
        activity.findViewById(R.id.send).performClick();
        assertEquals("Money sent", shownMessage());
        JSONObject sent = server.collection("mbanking_sends").getJSONObject(0);
        assertEquals(2, sent.getInt("bank_id"));
        assertEquals("BDT", sent.getString("currency"));
    }

    @Test
    public void aCountryMissingAFieldIsToldAsAnError() throws Exception {
        // The shown text is org.json's message for a missing key, passed to the user as it is.
        server.collection("mbanking_countries").getJSONObject(1).remove("currency");
        open();
        assertEquals("No value for currency", shownMessage());
    }
}
