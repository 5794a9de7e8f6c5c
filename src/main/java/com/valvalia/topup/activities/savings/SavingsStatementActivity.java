/*
 * Shows the savings statement as three tabs, paid, due and missed, over a ViewPager2. onCreate
 * sets up the window, builds url from the native savingsOverview() string, gives the pager a
 * SavingsPagerAdapter, and links tabs to pages with TabLayoutMediator using a
 * SavingsTabConfigurator. onResume queues a SavingsVolleyRequest each time the screen is shown,
 * and another SavingsTabConfigurator serves as its error listener. createTabView builds one tab's
 * view from a title and a count, and tabCounts holds one count per tab.
 */
package com.valvalia.topup.activities.savings;

import requests.SavingsVolleyRequest;

import app.handlers.CallbackDispatcher;
import app.handlers.ClickActionListener;

import com.google.android.material.tabs.TabLayoutMediator;

import savings.SavingsTabConfigurator;

import services.VolleySingleton;

import M.Api26InsetsController;
import M.Api30InsetsController;
import M.InsetsControllerHelper;
import M.LegacyInsetsController;
import androidx.core.view.ViewCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.viewpager2.widget.ViewPager2;

import c2.InsetsControllerCompat;

import com.valvalia.topup.R;
import com.valvalia.topup.adapters.SavingsPagerAdapter;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;

import app.callback.ResponseCallback;

public class SavingsStatementActivity extends AppCompatActivity {

    public static int classInitMarker;

    public String url;
    public TabLayout tabLayout;
    public SharedPreferenceManager preferences;
    public Loading loadingDialog;
    public ViewPager2 viewPager;
    public String[] tabTitles;
    public ResponseMsg responseMessage;
    /**
     * Holds one slot per tab, in the same order as tabTitles, and every slot starts at 0. The
     * array reference is final, but its values can still change.
     */
    public final int[] tabCounts = {0, 0, 0};

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        InsetsControllerHelper helper = new InsetsControllerHelper(decorView);

        InsetsControllerCompat type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Api30InsetsController api30Controller = new Api30InsetsController(window.getInsetsController(), helper);
            type = api30Controller;
            api30Controller.window = window;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = new Api26InsetsController(window, helper);
        } else {
            type = new LegacyInsetsController(window, helper);
        }

        type.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_savings_statement);

        View mainView = findViewById(R.id.main);
        CallbackDispatcher insetsListener = new CallbackDispatcher(15);

        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        // JNI binds native methods by class, so this savingsOverview() is resolved for this class
        // separately from the one of the same name in SavingsActivity. The three-piece rule is the
        // same: any other count leaves url null.
        String pieces = savingsOverview();
        String[] partsArray = pieces.split(":");

        if (partsArray.length == 3) {
            String firstPart = partsArray[0];
            String secondPart = partsArray[1];
            String thirdPart = partsArray[2];

            String combinedParts = Base.combine(firstPart, secondPart);
            String tail = thirdPart;
            this.url = combinedParts + tail;
        }

        // Index 0, 1 and 2 of these titles line up with the same indexes in tabCounts.
        tabTitles = new String[]{getString(R.string.paid), getString(R.string.due), getString(R.string.missed)};

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        SavingsPagerAdapter adapter = new SavingsPagerAdapter(this);
        viewPager.setAdapter(adapter);

        preferences = new SharedPreferenceManager(this);
        responseMessage = new ResponseMsg(this);

        loadingDialog = new Loading(this);

        findViewById(R.id.resume_back).setOnClickListener(new ClickActionListener(8, this));

        // attach() must run after the pager has its adapter, because TabLayoutMediator throws at
        // attach time if the ViewPager2 has none.
        new TabLayoutMediator(tabLayout, viewPager, new SavingsTabConfigurator(this)).attach();
    }

    private native String savingsOverview();

    @Override
    public final void onResume() {
        super.onResume();
        SavingsVolleyRequest request = new SavingsVolleyRequest(this, url, new ResponseCallback(16, this), new SavingsTabConfigurator(this), 13);
        RequestQueue queue = VolleySingleton.getRequestQueue(this);
        queue.add(request);
    }

    public final View createTabView(String title, int count) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied, and the tab sizes the view itself.
        View tabView = LayoutInflater.from(this).inflate(R.layout.layout_custom_tab, null);

        TextView tabTitle = tabView.findViewById(R.id.tab_title);
        TextView tabCount = tabView.findViewById(R.id.tab_badge);

        tabTitle.setText(title);
        // The count is shown as its decimal string, so 3 is displayed as "3".
        tabCount.setText(String.valueOf(count)); // Set count dynamically

        return tabView;
    }

}
