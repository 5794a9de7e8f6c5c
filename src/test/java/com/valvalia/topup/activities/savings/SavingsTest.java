/*
 * Covers the savings screens in the order a user meets them: the summary counts, the bank list
 * with profit rates, the terms spinners, the computed overview, the statement tabs and the
 * installments. Robolectric only records started intents, so where one screen starts another, the
 * helpers build the next activity from the recorded intent. Expected dates use the same Calendar
 * arithmetic on today with default-locale formatting, so the checks hold on any day.
 */
package com.valvalia.topup.activities.savings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;
import com.valvalia.topup.fragments.savingsStatement.StatementListFragment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SavingsTest extends AppTest {

    private static SavingsActivity savings() throws InterruptedException {
        SavingsActivity activity = tapOpen(launch(MainActivity.class), R.id.open_savings, SavingsActivity.class);
        // The summary fills after the server answers, so the test waits for the count.
        idleUntil(() -> activity.balanceText.length() > 0);
        return activity;
    }

    private static SavingsTypeActivity types() throws InterruptedException {
        SavingsTypeActivity activity = tapOpen(savings(), R.id.pay_savings, SavingsTypeActivity.class);
        // Waits until the bank rows exist before any row is tapped.
        idleUntil(() -> activity.bankList.getChildCount() > 0);
        return activity;
    }

    /** The terms of the first bank (profit 8), with duration, frequency and amount chosen at those positions. */
    private static SavingsTermsActivity terms(int duration, int frequency, int amount) throws InterruptedException {
        SavingsTypeActivity types = types();
        // The first bank has profit 8, which every overview figure below uses.
        types.bankList.getChildAt(0).performClick();
        SavingsTermsActivity terms = Robolectric.buildActivity(SavingsTermsActivity.class,
                shadowOf(types).getNextStartedActivity()).setup().get();
        // Idles after the duration so its handling has run before frequency and amount are picked,
        // then idles again so those picks take effect.
        terms.durationSpinner.setSelection(duration);
        shadowOf(Looper.getMainLooper()).idle();
        terms.frequencySpinner.setSelection(frequency);
        terms.amountSpinner.setSelection(amount);
        shadowOf(Looper.getMainLooper()).idle();
        return terms;
    }

    private static SavingsOverviewActivity overview(int duration, int frequency, int amount) throws InterruptedException {
        // No button is tapped: the overview intent is the one the terms screen started once its
        // spinners were set.
        Intent next = shadowOf(terms(duration, frequency, amount)).getNextStartedActivity();
        return Robolectric.buildActivity(SavingsOverviewActivity.class, next).setup().get();
    }

    /**
     * Each text is followed by "|", which gives strings such as "2|1|1|".
     */
    private static String text(View... views) {
        StringBuilder shown = new StringBuilder();
        for (View view : views) shown.append(((TextView) view).getText()).append('|');
        return shown.toString();
    }

    /**
     * Shifts today by amount in the given field and formats it in the default locale. An amount of
     * 0 gives today.
     */
    private static String date(String pattern, int field, int amount) {
        Calendar day = Calendar.getInstance();
        day.add(field, amount);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(day.getTime());
    }

    /**
     * Removes items from the front until the collection is empty.
     */
    private void empty(String collection) throws Exception {
        JSONArray items = server.collection(collection);
        while (items.length() > 0) items.remove(0);
    }

    @Test
    public void savingsCountsApplicationsAndOpensNewSavingsAndStatement() throws Exception {
        SavingsActivity activity = savings();
        // The three values are the balance, due and status counts.
        assertEquals("2|1|1|", text(activity.balanceText, activity.dueText, activity.statusText));
        assertEquals(View.VISIBLE, activity.balanceCard.getVisibility());
        tapOpen(activity, R.id.pay_savings, SavingsTypeActivity.class);
        tapOpen(activity, R.id.open_statement, SavingsStatementActivity.class);

        // With no savings left, the balance card is hidden.
        empty("savings");
        assertEquals(View.GONE, savings().balanceCard.getVisibility());
    }

    @Test
    public void typesListBanksWithProfitAndOpenTermsWithIt() throws Exception {
        SavingsTypeActivity activity = types();
        // The bank name and its profit appear on two lines.
        assertEquals("Sonali Bank\n8%|", text(activity.bankList.getChildAt(0)));
        activity.bankList.getChildAt(1).performClick();
        assertEquals("9.5", shadowOf(activity).getNextStartedActivity().getStringExtra("profit"));
    }

    @Test
    public void termsShowBalanceAndOpenOverviewWithTheChoices() throws Exception {
        // Duration 2, frequency 1 and amount 2 go out as 12 Months, Weekly and 500, with the first
        // bank's profit of 8.
        SavingsTermsActivity activity = terms(2, 1, 2);
        assertEquals(2, activity.frequencySpinner.getCount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("8 12 Months Weekly 500", next.getStringExtra("profit") + " " + next.getStringExtra("duration")
                + " " + next.getStringExtra("dps_type") + " " + next.getStringExtra("deposit"));
        // The balance appears only on request, with thousands grouping and BDT.
        activity.findViewById(R.id.show_balance).performClick();
        idleUntil(() -> activity.balanceText.length() > 0);
        assertEquals(View.VISIBLE, activity.balanceText.getVisibility());
        assertEquals("1,500.00 BDT|", text(activity.balanceText));
    }

    @Test
    public void overviewDoneSendsTheApplicationWhichThenCountsAsPending() throws Exception {
        overview(1, 1, 1).doneButton.performClick();
        assertEquals("Savings application received", shownMessage());
        // The new application raises the count from 2 to 3.
        assertEquals("3|", text(savings().balanceText));
    }

    @Test
    public void statementShowsCountsAndTheThreeLists() throws Exception {
        SavingsStatementActivity activity = tapOpen(savings(), R.id.open_statement, SavingsStatementActivity.class);
        // The first tab counts 2 applications, and the third tab's badge shows 1.
        idleUntil(() -> activity.tabCounts[0] == 2);
        assertEquals("1|", text(activity.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tab_badge)));
        for (int page = 0; page < 3; page++) {
            // Each page is created when shown and found by the "f" plus position tag. The first
            // item's status must match its tab: pending, matured, cancelled.
            activity.viewPager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            StatementListFragment list = (StatementListFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + page);
            idleUntil(() -> list.applications.size() > 0);
            assertEquals(new String[]{"pending", "matured", "cancelled"}[page], list.applications.get(0).status);
        }
    }

    @Test
    public void installmentsListedAndLoadingDismissed() throws Exception {
        SavingsInstallmentActivity activity = tapOpen(launch(MainActivity.class), R.id.open_savings_installments,
                SavingsInstallmentActivity.class);
        idleUntil(() -> activity.installments.size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void overviewFiguresForAWeeklyAndAMonthlyPlan() throws Exception {
        SavingsOverviewActivity weekly = overview(2, 1, 2);
        // Weekly: 52 deposits of 500 make 26000. 8% of that for one year is 2080, for a total of
        // 28080. Maturity is 12 months away, pay day is today's weekday, and the next payment is a
        // week from today.
        assertEquals("26000.00|2080.00|28080.00|" + date("dd MMM yyyy", Calendar.MONTH, 12) + "|Pay day: "
                + date("EEEE", Calendar.MONTH, 0) + "|" + date("dd MMM yyyy", Calendar.DAY_OF_MONTH, 7) + "|",
                text(weekly.principalText, weekly.interestText, weekly.totalText, weekly.maturityDateText,
                        weekly.payDateText, weekly.nextPaymentText));
        SavingsOverviewActivity monthly = overview(3, 2, 3);
        // Monthly: 24000 over 24 months is 1000 a month. 8% of 24000 for two years is 3840. Pay
        // day is today's day of the month, and the next payment is one month away.
        assertEquals("24000.00|3840.00|27840.00|" + date("dd MMM yyyy", Calendar.MONTH, 24) + "|Pay day: "
                + date("d", Calendar.MONTH, 0) + " of the month|" + date("dd MMM yyyy", Calendar.MONTH, 1) + "|",
                text(monthly.principalText, monthly.interestText, monthly.totalText, monthly.maturityDateText,
                        monthly.payDateText, monthly.nextPaymentText));
    }

    @Test
    public void noInstallmentsIsToldAsNotFound() throws Exception {
        empty("savings_installments");
        tapOpen(launch(MainActivity.class), R.id.open_savings_installments, SavingsInstallmentActivity.class);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // An empty installment list is told as "No data found".
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBankWithoutProfitIsToldInTheResponseMessage() throws Exception {
        // Without profit, org.json's missing-key message is shown when the types screen opens.
        server.collection("savings_banks").getJSONObject(0).remove("profit");
        tapOpen(savings(), R.id.pay_savings, SavingsTypeActivity.class);
        assertEquals("No value for profit", shownMessage());
    }
}
