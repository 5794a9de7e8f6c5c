/*
 * Screen with a TabLayout over a ViewPager2 whose pages come from DrivePagerAdapter. onCreate
 * draws edge to edge, picks an insets controller for the API level, and pads the main layout by
 * the system-bar insets. It then wires the back button to ClickActionListener with code 23, sets
 * the pager adapter, and links the tabs to the pages through TabLayoutMediator, with
 * TabConfigStrategy configuring each tab.
 */
package com.valvalia.topup.activities.drive;

import com.google.android.material.tabs.TabLayoutMediator;

import androidx.core.view.ViewCompat;
import M.InsetsControllerHelper;
import M.LegacyInsetsController;
import M.Api26InsetsController;
import M.Api30InsetsController;

import adapters.DrivePagerAdapter;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import c2.InsetsControllerCompat;

import com.valvalia.topup.R;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.ClickActionListener;

import tabs.TabConfigStrategy;

public class DriveActivity extends AppCompatActivity {

    public static int classInitMarker;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public DrivePagerAdapter pagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        Window window = getWindow();
        InsetsControllerHelper decorController = new InsetsControllerHelper(window.getDecorView());

        // pick the insets controller for the running API level
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsControllerCompat insetsController;
        // getInsetsController exists only from API 30, so devices below that take the else branch.
        // The API 30 controller also receives the window.
        if (sdkInt >= 30) {
            Api30InsetsController api30Controller = new Api30InsetsController(window.getInsetsController(), decorController);
            insetsController = api30Controller;
            api30Controller.window = window;
        } else {
            // API 26 to 29 gets Api26InsetsController and anything older gets
            // LegacyInsetsController.
            insetsController = sdkInt >= 26 ? new Api26InsetsController(window, decorController) : new LegacyInsetsController(window, decorController);
        }

        // false keeps the status bar out of its light appearance.
        insetsController.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_drive);


        // The insets are returned after padding, so the dispatch continues past the main layout.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainLayout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        ImageView backBtn = findViewById(R.id.backBtn);
        // Code 23 tells the shared ClickActionListener which action this click stands for. It is
        // given this activity as well.
        backBtn.setOnClickListener(new ClickActionListener(23,this));

        pagerAdapter = new DrivePagerAdapter(this);
        // The pager already has its adapter when it is handed, together with the tab layout and
        // TabConfigStrategy, to the mediator.
        viewPager.setAdapter(pagerAdapter);

        // attach() throws if the pager has no adapter yet, which is why setAdapter comes first.
        // Once attached, the mediator creates one tab per adapter item and keeps the selected tab
        // and the current page in step.
        new TabLayoutMediator(tabLayout, viewPager,new TabConfigStrategy(this)).attach();
    }
}
