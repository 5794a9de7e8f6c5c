package com.valvalia.topup.activities.drive;

import C4.g;

import M.F_2;
import M.u_2;
import M.v0_2;
import M.w0_2;
import M.y0_2;

import adapters.DrivePagerAdapter;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.p_2;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import c2.a_2;

import com.valvalia.topup.R;
import com.google.android.material.tabs.TabLayout;

import f.h;

import app.handlers.ClickActionListener;

import tabs.TabConfigStrategy;

public class DriveActivity extends h {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public DrivePagerAdapter pagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        p_2.a(this);

        Window window = getWindow();
        u_2 decorController = new u_2(window.getDecorView());

        // pick the insets controller for the running API level
        int sdkInt = Build.VERSION.SDK_INT;
        a_2 insetsController;
        // getInsetsController exists only from API 30, so devices below that take the else branch.
        // The API 30 controller also receives the window through m.
        if (sdkInt >= 30) {
            y0_2 api30Controller = new y0_2(window.getInsetsController(), decorController);
            insetsController = api30Controller;
            api30Controller.m = window;
        } else {
            insetsController = sdkInt >= 26 ? new w0_2(window, decorController) : new v0_2(window, decorController);
        }

        insetsController.D(false);

        setContentView(R.layout.activity_drive);


        // Pads mainLayout by the system bar insets on all four sides and returns the same insets.
        F_2.u(findViewById(R.id.mainLayout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        ImageView backBtn = findViewById(R.id.backBtn);
        // The number 23 picks which action ClickActionListener runs for this activity's back
        // button.
        backBtn.setOnClickListener(new ClickActionListener(23,this));

        pagerAdapter = new DrivePagerAdapter(this);
        // The pager already has its adapter when it is handed, together with the tab layout and
        // TabConfigStrategy, to g.
        viewPager.setAdapter(pagerAdapter);

        new g(tabLayout, viewPager,new TabConfigStrategy(this)).b();
    }
}
