/*
 * Builds a savings plan summary from the extras of the launching Intent, without a network call.
 * onCreate sets up the window, builds url from the native storeSavings() string, and reads the
 * profit, reason, duration, dps_type and deposit extras. It then computes principal, simple
 * interest and total, and writes them into the views together with the maturity date, payment day
 * and next payment date. The duration label drives three separate switches (payment count,
 * interest period and maturity offset), so their case labels must stay identical. The two click
 * listeners receive this activity and can read its public computed fields.
 */
package com.valvalia.topup.activities.savings;

import app.handlers.CallbackDispatcher;

import savings.SavingsOverviewClickListener;

import M.Api26InsetsController;
import M.Api30InsetsController;
import M.InsetsControllerHelper;
import M.LegacyInsetsController;
import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatButton;

import c2.InsetsControllerCompat;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.Loading;
import com.valvalia.topup.extras.ResponseMsg;
import com.valvalia.topup.extras.SharedPreferenceManager;
import com.valvalia.topup.utils.Base;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SavingsOverviewActivity extends AppCompatActivity {

    public static int classInitMarker;

    public TextView typeText, principalText, interestText, payDateText, rateText, totalText, maturityDateText, nextPaymentText;
    public String profit, duration, dpsType, deposit, reason, url;
    public double interest, principal, total;
    public Loading loadingDialog;
    public AppCompatButton doneButton;
    public SharedPreferenceManager preferences;
    public ResponseMsg responseMessage;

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
        setContentView(R.layout.activity_savings_overview);

        View mainView = findViewById(R.id.main);
        CallbackDispatcher insetsListener = new CallbackDispatcher(14);

        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        String pieces = storeSavings();
        String[] partsArray = pieces.split(":");

        if (partsArray.length == 3) {
            String firstPart = partsArray[0];
            String secondPart = partsArray[1];
            String thirdPart = partsArray[2];

            String combinedParts = Base.combine(firstPart, secondPart);
            String tail = thirdPart;
            this.url = combinedParts + tail;
        }

        typeText = findViewById(R.id.deposit_type);
        principalText = findViewById(R.id.principal);
        interestText = findViewById(R.id.savings_interest);
        totalText = findViewById(R.id.total);
        maturityDateText = findViewById(R.id.maturity_date);
        rateText = findViewById(R.id.savings_rate);
        payDateText = findViewById(R.id.pay_date);
        nextPaymentText = findViewById(R.id.next_payment);
        doneButton = findViewById(R.id.done);
        preferences = new SharedPreferenceManager(this);
        loadingDialog = new Loading(this);
        responseMessage = new ResponseMsg(this);

        Intent intent = getIntent();
        profit = intent.getStringExtra("profit");
        reason = intent.getStringExtra("reason");
        duration = intent.getStringExtra("duration");
        dpsType = intent.getStringExtra("dps_type");
        deposit = intent.getStringExtra("deposit");
        // Preconditions: deposit must be a numeric string, and profit must be a number with an
        // optional percent sign. A missing extra or other text makes parseDouble throw, and a null
        // duration or dps_type throws at the switch or equalsIgnoreCase below. Example: a profit
        // of "8%" becomes 0.08.
        double deposit = Double.parseDouble(this.deposit);
        double profit = Double.parseDouble(this.profit.replace("%", "")) / 100;
        int durationInMonths = 0;

        // Only these five labels are recognised, with exact case and spacing. Any other label
        // leaves durationInMonths at 0, so principal, interest and total all show 0.00.
        switch (duration){
            case "6 Months": {
                durationInMonths = 6;
                break;
            }
            case "12 Months": {
                durationInMonths = 12;
                break;
            }
            case "24 Months":{
                durationInMonths = 24;
                break;
            }
            case "36 Months":{
                durationInMonths = 36;
                break;
            }
            case "48 Months":{
                durationInMonths = 48;
                break;
            }

        }

        double principal = 0;
        // Weekly plans convert months into weeks at 4.33 weeks per month, rounded: 12 months gives
        // round(51.96) = 52 payments, so a deposit of 500 gives a principal of 26000.
        // durationInMonths then holds the week count. Monthly plans pay once a month, so 12 months
        // of 500 gives 6000. Any other type leaves the principal at 0.
        if (dpsType.equalsIgnoreCase("Weekly")) {
            durationInMonths = (int) Math.round(durationInMonths * 4.33);
            principal = deposit * durationInMonths;
        } else {
            if (dpsType.equalsIgnoreCase("Monthly")) {
                principal = deposit * durationInMonths;
            }
        }

        this.principal = principal;
        int year = 0;
        // Maps the label to months a second time, independently of the weekly conversion above, so
        // the interest period is unaffected by that conversion.
        switch (duration){
            case "6 Months": {
                year = 6;
                break;
            }
            case "12 Months": {
                year = 12;
                break;
            }
            case "24 Months":{
                year = 24;
                break;
            }
            case "36 Months":{
                year = 36;
                break;
            }
            case "48 Months":{
                year = 48;
                break;
            }

        }
        double periodDuration = (double) year;
        // Simple interest is charged on the whole principal over the term in years. For example,
        // 8% on 6000 over 12 months is 0.08 × 6000 × 1 = 480, for a total of 6480, and the weekly
        // 26000 case gives 2080 interest. A 6-month term gives years = 0.5.
        double years = periodDuration / 12;
        interest = (profit * principal * years);
        total =  principal + interest;

        // dpsType is shown exactly as received, between two string resources.
        typeText.setText(getString(R.string.savings_plan) + " " + dpsType + " " + getString(R.string.savings_title));
        // This shows the profit extra, not the parsed fraction, with one '%'.
        rateText.setText(getString(R.string.btn_profit) + " " + this.profit.replace("%", "") + "% " + getString(R.string.at_year));
        // Formatted to two decimals with the device locale, so the decimal separator may be a
        // comma.
        principalText.setText(String.format(Locale.getDefault(), "%.2f", principal));
        interestText.setText(String.format(Locale.getDefault(), "%.2f", interest));
        totalText.setText(String.format(Locale.getDefault(), "%.2f", total));

        // Maturity is counted from the current date. An unrecognised duration adds nothing, so
        // today's date is shown.
        Calendar maturityDate = Calendar.getInstance();
        switch (duration){
            case "6 Months": {
                maturityDate.add(Calendar.MONTH, 6);
                break;
            }
            case "12 Months": {
                maturityDate.add(Calendar.MONTH, 12);
                break;
            }
            case "24 Months":{
                maturityDate.add(Calendar.MONTH, 24);
                break;
            }
            case "36 Months":{
                maturityDate.add(Calendar.MONTH, 36);
                break;
            }
            case "48 Months":{
                maturityDate.add(Calendar.MONTH, 48);
                break;
            }

        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        maturityDateText.setText(sdf.format(maturityDate.getTime()));

        //payment day
        Calendar payday = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        String PayDay = "";
        // The payment day is taken from today: the weekday name for weekly plans, or the day of
        // the month for monthly plans. Any other type leaves the text empty.
        if (dpsType.equalsIgnoreCase("Weekly")){
            String dayName = dayFormat.format(payday.getTime());
            PayDay = getString(R.string.savings_day) + " " + dayName;
        }
        else{
            if (dpsType.equalsIgnoreCase("Monthly")){
                int payDayOfMonth = payday.get(Calendar.DAY_OF_MONTH);
                PayDay = getString(R.string.savings_day) + " " + payDayOfMonth + getString(R.string.of_month);
            }
        }
        payDateText.setText(PayDay);

        Calendar nextPayment = Calendar.getInstance();
        SimpleDateFormat nextFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        if (dpsType.equalsIgnoreCase("Weekly")){
            // Adding 7 to DAY_OF_MONTH rolls over into the next month or year as needed, so 28 Jan
            // becomes 4 Feb.
            nextPayment.add(Calendar.DAY_OF_MONTH, 7);
        }
        else{
            if (dpsType.equalsIgnoreCase("Monthly")){
                // Calendar.add pins the day to the last day of a shorter month, so 31 Jan becomes
                // 28 or 29 Feb. A type that is neither weekly nor monthly adds nothing, and
                // today's date is shown.
                nextPayment.add(Calendar.MONTH, 1);
            }
        }
        nextPaymentText.setText(nextFormat.format(nextPayment.getTime()));


        findViewById(R.id.resume_back).setOnClickListener(new SavingsOverviewClickListener(this, 0));
        doneButton.setOnClickListener(new SavingsOverviewClickListener(this, 1));

    }

    private native String storeSavings();

}
