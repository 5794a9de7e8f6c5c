/*
 * Sets each drive tab's text from a fixed table of string resources indexed by pager position: 0
 * Airtel, 1 Banglalink, 2 Grameen, 3 Robi.
 */
package tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valvalia.topup.R;
import com.valvalia.topup.activities.drive.DriveActivity;

/** Names the drive screen's four operator tabs, in pager order. */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    private static final int[] TITLES = {R.string.airtel, R.string.banglalink, R.string.grameen, R.string.robi};

    public final DriveActivity activity;

    public TabConfigStrategy(DriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // A position above 3 would index past TITLES and throw, so the pager may have at most four
        // pages.
        tab.setText(activity.getString(TITLES[position]));
    }
}
