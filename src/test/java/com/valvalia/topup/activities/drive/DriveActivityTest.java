/*
 * Opens the drive screen and visits its four operator tabs in order, checking that each tab's
 * title and its two package rows name that operator. It then buys the first package of the last
 * tab through the confirm dialog and checks the purchase stored on the server.
 */
package com.valvalia.topup.activities.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DriveActivityTest extends AppTest {

    @Test
    public void eachTabListsItsOperatorsPackagesAndOneIsBought() throws Exception {
        DriveActivity a = tapOpen(launch(MainActivity.class), R.id.open_drive, DriveActivity.class);
        String[] operators = {"Airtel", "Banglalink", "Grameen", "Robi"};
        RecyclerView list = null;
        for (int i = 0; i < 4; i++) {
            a.tabLayout.getTabAt(i).select();
            // Tab pages are found by the tag "f" plus their position. The copy is needed because
            // the lambda can't capture the changing i.
            String tag = "f" + i;
            idleUntil(() -> {
                Fragment tab = a.getSupportFragmentManager().findFragmentByTag(tag);
                // Waits until the page exists and its list shows both rows.
                return tab != null && ((RecyclerView) tab.requireView()).getChildCount() == 2;
            });
            list = (RecyclerView) a.getSupportFragmentManager().findFragmentByTag(tag).requireView();
            assertTrue(a.tabLayout.getTabAt(i).getText().toString().startsWith(operators[i]));
            for (int row = 0; row < 2; row++) {
                TextView shown = (TextView) list.findViewHolderForAdapterPosition(row).itemView;
                assertTrue(shown.getText().toString().startsWith(operators[i]));
            }
        }
        // After the loop, list holds the last tab, whose first package has id 7. Tapping it opens
        // a dialog, and its OK button confirms the purchase.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.msg_ok).performClick();

        assertEquals("Robi 1.5 GB, 3 days purchased", shownMessage());
        assertEquals(7, server.collection("purchases").getJSONObject(0).getInt("package_id"));
    }
}
