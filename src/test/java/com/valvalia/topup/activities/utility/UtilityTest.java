/*
 * Drives the utility-bill flow end to end: from the main screen it opens the country list and
 * picks the first country. It waits until that country's two utilities have loaded, selects the
 * second one and pays a bill. It then checks the message shown and the bill the server recorded.
 */
package com.valvalia.topup.activities.utility;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;

import org.junit.Test;

public class UtilityTest extends AppTest {

    @Test
    public void paysABillOfTheChosenUtility() throws Exception {
        UtilityCountryActivity countries = tapOpen(launch(MainActivity.class), R.id.open_utility, UtilityCountryActivity.class);
        UtilityBillActivity activity = tapOpen(countries, row(countries, 0), UtilityBillActivity.class);
        idleUntil(() -> activity.utilities.size() == 2);
        ((Spinner) activity.findViewById(R.id.utility_spinner)).setSelection(1);
        // The form is filled only after the activity has taken up the spinner choice, so the bill
        // is sent with that utility's code.
        idleUntil(() -> "TITAS".equals(activity.selectedUtilityCode));

        activity.accountField.setText("2001");
        activity.amountField.setText("800");
        activity.findViewById(R.id.pay).performClick();
        assertEquals("Bill paid", shownMessage());
        // The first stored bill carries the selected utility's code, which shows that the spinner
        // choice reached the request.
        assertEquals("TITAS", server.collection("utility_bills").getJSONObject(0).getString("code"));
    }
}
