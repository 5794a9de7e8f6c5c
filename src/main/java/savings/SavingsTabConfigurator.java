/*
 * Builds each statement tab's custom view from the activity's tabTitles and tabCounts at that
 * tab's position. It also reports a failed counts request, after dismissing the activity's loading
 * dialog.
 */
package savings;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valvalia.topup.activities.savings.SavingsStatementActivity;

import requests.SavingsErrorListener;

/** The statement's tabs (title and count), and the error listener of its counts request. */
public final class SavingsTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, Response.ErrorListener {

    public final SavingsStatementActivity activity;

    public SavingsTabConfigurator(SavingsStatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Both arrays need an entry for every position the mediator configures, or this throws
        // ArrayIndexOutOfBoundsException.
        tab.setCustomView(activity.createTabView(activity.tabTitles[position], activity.tabCounts[position]));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SavingsErrorListener.tell(error, activity.responseMessage, activity.loadingDialog);
    }
}
