/*
 * Routes a network response listener and several small adapter roles through one class, whose
 * behavior is chosen by the int kind and whose data lives in the single field target. For
 * responses, onResponse switches on kind and casts target to the matching screen or fragment. It
 * then reads a JSON reply with a "success" or "status" flag and a "data" value, and either refills
 * that screen's list and notifies its adapter or writes counts and amounts into its views. Some
 * kinds then post a DelayedRunnable carrying this callback after 400 ms. The one-letter methods
 * read from or forward to a ContentInfo or ContentInfo.Builder held in target, and a treats target
 * as a Kotlin function; the other constructors fill target with a set, a thread pool or a j_2
 * value. Since the methods cast target without checking kind, calling one that does not fit the
 * object's kind fails with ClassCastException.
 */
package app.callback;

import G4.j_2;

import app.handlers.DelayedRunnable;

import M.e_2;
import M.f_2;

import com.google.android.material.tabs.TabLayout;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.Toast;

import com.valvalia.topup.R;
import com.valvalia.topup.activities.fund_transfer.FundCountryActivity;
import com.valvalia.topup.activities.fund_transfer.FundTransferBankActivity;
import com.valvalia.topup.activities.loans.InstallmentsActivity;
import com.valvalia.topup.activities.loans.LoanActivity;
import com.valvalia.topup.activities.loans.LoanRecordsActivity;
import com.valvalia.topup.activities.mbanking.MBankingActivity;
import com.valvalia.topup.activities.mbanking.MfsCountryActivity;
import com.valvalia.topup.activities.savings.SavingsActivity;
import com.valvalia.topup.activities.savings.SavingsInstallmentActivity;
import com.valvalia.topup.activities.savings.SavingsStatementActivity;
import com.valvalia.topup.activities.savings.SavingsTermsActivity;
import com.valvalia.topup.activities.savings.SavingsTypeActivity;
import com.valvalia.topup.activities.utility.UtilityCountryActivity;
import com.valvalia.topup.fragments.addMoney.BankAddMoneyFragment;
import com.valvalia.topup.fragments.addMoney.MfsAddMoneyFragment;
import com.valvalia.topup.fragments.savingsStatement.CancelledFragment;
import com.valvalia.topup.fragments.savingsStatement.MaturedFragment;
import com.valvalia.topup.fragments.savingsStatement.RunningFragment;
import com.valvalia.topup.models.BankGateway;
import com.valvalia.topup.models.Banks;
import com.valvalia.topup.models.Country;
import com.valvalia.topup.models.Installment;
import com.valvalia.topup.models.LoanRecords;
import com.valvalia.topup.models.MobileGateway;
import com.valvalia.topup.models.SavingBanks;
import com.valvalia.topup.models.SoModel;
import com.valvalia.topup.models.mBanking;
import com.valvalia.topup.utils.SafeAmountField;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class ResponseCallback implements Response.Listener<JSONObject>, B3.b_2, I1.b_2, M.c_2, e_2
{
    public static volatile ResponseCallback instance = null;

    // Selects which screen a JSON response updates, or what kind of object target holds.
    public final int kind;

    /**
     * Holds whatever object the current kind's code casts to: a screen or fragment for response
     * kinds, a ContentInfo for kind 29, a set, an executor or a j_2 for the other constructors.
     * Kind 5 leaves it null.
     */
    public Object target;

    /**
     * Nothing here checks that target's type fits kind. A mismatch only shows up later, as a
     * ClassCastException when onResponse or one of the adapter methods casts it.
     */
    public ResponseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(int value)
    {
        // Function1.invoke takes an Object, so the int is boxed first. Target must be a Kotlin
        // Function1, and whatever invoke returns is discarded.
        Integer num = Integer.valueOf(value);
        ((kotlin.jvm.functions.Function1) this.target).invoke(num);
    }

    @Override
    public ClipData b()
    {
        // Valid when target is a ContentInfo, as stored by the kind 29 constructor. On a builder
        // or a screen target the cast throws ClassCastException.
        return ((ContentInfo) target).getClip();
    }

    @Override
    public f_2 c()
    {
        // Needs a ContentInfo.Builder in target. The built ContentInfo goes through the kind 29
        // constructor, which throws NullPointerException on null, and that new callback is then
        // handed to f_2.
        return new f_2(new ResponseCallback(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public int d()
    {
        // Returns the flags of the ContentInfo held in target, so this has the same target
        // requirement as b.
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public ContentInfo e()
    {
        // Returns target itself instead of a copy, so callers share the same ContentInfo object.
        return (ContentInfo) this.target;
    }

    @Override
    public void onResponse(JSONObject result)
    {
        // Java matches default only when no case label fits, even though it is written first. So
        // kind 0, kind 21 and any other unlisted kind treat target as a RunningFragment. Kinds 20,
        // 22, 23, 24 and 25 hand the parsing to the private methods below.
        switch (this.kind)
        {
            default: {
            // The cast sits outside the try, and only JSONException is caught. A wrong target type
            // therefore propagates out of onResponse instead of reaching the error dialog.
            RunningFragment activity = (RunningFragment) this.target;
            try {
                // A null result skips all work: the list keeps its old contents and no message is
                // shown. A false "success" behaves the same way.
                if (result != null){
                    if (result.getBoolean("success")) {
                        JSONArray data = result.getJSONArray("data");
                        activity.applications.clear();
                        // Items are added one by one. If, say, the third element lacks "logo", the
                        // list keeps the first two and notifyDataSetChanged() is never reached.
                        for (int i = 0; i< data.length(); i++){
                            JSONObject jsonObject = data.getJSONObject(i);
                            SoModel soModel = new SoModel();
                            soModel.id = jsonObject.getInt("id");
                            soModel.applicationDate = jsonObject.getString("application_date");
                            soModel.bankName = jsonObject.getString("bank_name");
                            soModel.logo = jsonObject.getString("logo");
                            soModel.perInstallment = jsonObject.getString("per_installment");
                            soModel.savingsTerm = jsonObject.getString("savings_term");
                            soModel.savingsType = jsonObject.getString("savings_type");
                            soModel.matureDate = jsonObject.getString("mature_date");
                            soModel.status = jsonObject.getString("status");
                            activity.applications.add(soModel);
                        }
                        // notifyDataSetChanged() runs once, after every item has parsed.
                        activity.applicationAdapter.notifyDataSetChanged();
                    }
                }
            }catch (JSONException e){
                // The dialog is shown first and then given its title and text, with the title here
                // being the literal "Error". Cases 1, 12, 17, 24 and 25 use the error string
                // resource instead.
                activity.responseMessage.show();
                activity.responseMessage.setMessage("Error", e.getMessage());
                activity.responseMessage.showMessage();

            }
            return;}
            case 1: {
            // Fills the country list for a fund-transfer screen. Each element of "data" must carry
            // id, flag, country, currency and items, or parsing stops at that element.
            FundCountryActivity activity = (FundCountryActivity) this.target;

            try {
                if (result != null) {
                    if (result.getBoolean("success")) {
                        JSONArray jsonArray = result.getJSONArray("data");
                        activity.countries.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int id     = jsonObject.getInt("id");
                            String flag     = jsonObject.getString("flag");
                            String countryName = jsonObject.getString("country");
                            String currency    = jsonObject.getString("currency");
                            String items        = jsonObject.getString("items");
                            // The Country constructor takes the name before the currency and flag,
                            // which differs from the order the fields are read in. Passing the
                            // values in any other order would mislabel the countries.
                            Country country = new Country(id, countryName, currency, flag, items);

                            activity.countries.add(country);

                        }

                        activity.countryAdapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                activity.responseMessage.show();
                // The title comes from R.string.error, so it follows the app's locale, unlike the
                // literal "Error" used in case 2.
                activity.responseMessage.setMessage(activity.getString(R.string.error), e.getMessage());
                activity.responseMessage.showMessage();
            }

            // Leaves the switch; onResponse does nothing after the switch, so this ends the call
            // just like the returns used in other cases.
            break;
        }
            case 2: {
            // Parses a bank list for a fund-transfer screen. Each element needs an integer id plus
            // name and logo strings.
            FundTransferBankActivity activity = (FundTransferBankActivity) target;

            try {
                if (result != null) {
                    if (result.getBoolean("success")) {
                        JSONArray jsonArray = result.getJSONArray("data");
                        // The list is emptied before any element is parsed. If element three
                        // fails, the list holds only elements one and two, and the adapter is not
                        // notified.
                        activity.banks.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // Create Banks object
                            Banks bank = new Banks();
                            bank.id = jsonObject.getInt("id");
                            bank.name = jsonObject.getString("name");
                            bank.logo = jsonObject.getString("logo");

                            activity.banks.add(bank);
                        }

                        activity.bankAdapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                activity.responseMessage.show();
                activity.responseMessage.setMessage("Error", e.getMessage());
                activity.responseMessage.showMessage();
            }
            break;}
            case 9: {
            try {
                // This case has no null check. On a null result, toString throws
                // NullPointerException, which the broad catch below logs, so nothing else runs.
                Log.i("@@@", result.toString());
                boolean success = result.getBoolean("success");

                // This cast sits inside the try. Unlike the earlier cases, a wrong target type is
                // caught and logged here instead of propagating.
                LoanRecordsActivity activity = (LoanRecordsActivity) this.target;
                if (success) {
                    // With "success" true but no "data" key, the loan list keeps its old contents
                    // and the adapter is not notified.
                    if (result.has("data")) {
                        activity.loanRecords.clear();

                        JSONArray data = result.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++){
                            JSONObject jsonObject = data.getJSONObject(i);
                            LoanRecords loanRecords = new LoanRecords();
                            loanRecords.amount = jsonObject.getInt("amount");
                            loanRecords.installments = jsonObject.getString("installments");
                            loanRecords.perInstallment = jsonObject.getDouble("per_installment");
                            loanRecords.status = jsonObject.getString("status");
                            loanRecords.totalAmount = jsonObject.getString("total_amount");
                            loanRecords.paidInstallment = jsonObject.getString("paid_installment");
                            activity.loanRecords.add(loanRecords);

                        }
                        activity.loanRecordAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Reached only when "success" is false. A true flag with no data shows no
                    // toast.
                    android.widget.Toast.makeText(activity, "Data not found", android.widget.Toast.LENGTH_SHORT).show();
                }

                // Posted whether "success" was true or false, but skipped when anything above
                // throws, since the catch jumps past it. Handler() with no argument binds to the
                // calling thread's Looper.
                new android.os.Handler().postDelayed(new DelayedRunnable(4, this), 400);
            } catch (Exception e) {
                android.util.Log.e("@@@", "Error 1 "+e.getMessage());
                e.printStackTrace();

            }
            return;}
            case 7: {
            boolean success;
            try {
                // Installment replies use the "status" key rather than "success". A missing key or
                // a null result lands in this catch.
                success = result.getBoolean("status");
            } catch (Exception e) {
                e.printStackTrace();
                // Breaks out of the switch, so the list stays untouched and no DelayedRunnable is
                // posted.
                break;
            }

            // Every later failure in this case is caught by the broad catch and only printed. The
            // user sees no dialog.
            InstallmentsActivity activity = (InstallmentsActivity) target;
            try {
                if (success) {
                    if (result.has("data")) {

                        activity.installments.clear();

                        JSONArray data = result.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++){
                            JSONObject jsonObject = data.getJSONObject(i);
                            Installment installment = new Installment();
                            jsonObject.getInt("id");
                            installment.installmentId = jsonObject.getString("installment_id");
                            installment.dueDate = jsonObject.getString("due_date");
                            installment.nextPay = jsonObject.getInt("next_pay");
                            installment.status = jsonObject.getString("status");
                            activity.installments.add(installment);

                        }
                        activity.installmentAdapter.notifyDataSetChanged();
                    }
                } else {
                    android.widget.Toast.makeText(activity, "Data not found", android.widget.Toast.LENGTH_SHORT).show();
                }

                // Posted after both the success and the "Data not found" paths, with kind 3 and
                // this callback.
                new android.os.Handler().postDelayed(new DelayedRunnable(3, this), 400);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;}
            case 8: {
            LoanActivity activity = (LoanActivity) target;
            try {
                // Reads one object, not an array: "data" must hold an "interest" string. For
                // example, interest "5.5" is stored in interestRate and displayed as "5.5 %".
                if (result.getBoolean("success")){
                    JSONObject object = result.getJSONObject("data");
                    activity.interestRate = object.getString("interest");
                    // interestRate keeps the raw string so the screen can reuse it; only the
                    // displayed text gets the " %" suffix.
                    activity.interestText.setText(activity.interestRate+" %");

                }
            } catch (JSONException e) {
                // A missing key is rethrown unchecked rather than shown in a dialog, so it
                // propagates out of onResponse. A null result throws NullPointerException before
                // this point.
                throw new RuntimeException(e);
            }
            return;}
            case 11: {
            MBankingActivity activity = (MBankingActivity) target;

            try {
                if (result != null) {
                    // Logged only after the null check, so a null result writes nothing here.
                    Log.i("@@@", result.toString());

                    if (result.getBoolean("success")) {
                        JSONArray jsonArray = result.getJSONArray("data");
                        activity.banks.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // Create mBanking object
                            mBanking bank = new mBanking();
                            bank.id = jsonObject.getInt("id");
                            bank.name = jsonObject.getString("name");
                            bank.logo = jsonObject.getString("logo");

                            activity.banks.add(bank);
                        }

                        activity.bankAdapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                activity.responseMessage.show();
                activity.responseMessage.setMessage("Error", e.getMessage());
                activity.responseMessage.showMessage();
            }
            break;}
            case 12:
            {
                MfsCountryActivity activity = (MfsCountryActivity) this.target;
                // String.valueOf writes "null" for a null result instead of throwing, so this log
                // runs before the null check below.
                Log.i("@@@", String.valueOf(result));

                try {
                    if (result != null) {
                        if (result.getBoolean("success")) {
                            JSONArray jsonArray = result.getJSONArray("data");
                            activity.countries.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                int id     = jsonObject.getInt("id");
                                String flag     = jsonObject.getString("flag");
                                String countryName = jsonObject.getString("country");
                                String currency    = jsonObject.getString("currency");
                                String items        = jsonObject.getString("items");
                                Country country = new Country(id, countryName, currency, flag, items);

                                activity.countries.add(country);
                            }

                            activity.countryAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    activity.responseMessage.show();
                    activity.responseMessage.setMessage(activity.getString(R.string.error), e.getMessage());
                    activity.responseMessage.showMessage();
                }
                return;
            }
            case 14:
            {
                // result2 is only an alias of result, and both name the same object.
                JSONObject result2 = result;

                // x receives whichever exception the outer or inner try catches. The lines after
                // both tries run only on failure, because the success path returns first.
                Throwable x;
                try {
                    boolean success = result2.getBoolean("success");

                    SavingsActivity activity = (SavingsActivity) this.target;
                    try {
                        if (success) {
                            if (result2.has("data")) {
                                JSONObject data = result2.getJSONObject("data");
                                // dueText shows maturedSavings, balanceText shows pendingSavings,
                                // and statusText shows cancelledSavings.
                                int cancelledSavings = data.getInt("cancelledSavings");
                                int pendingSavings = data.getInt("pendingSavings");
                                int maturedSavings = data.getInt("maturedSavings");
                                activity.dueText.setText(maturedSavings+"");
                                activity.balanceText.setText(pendingSavings+"");
                                activity.statusText.setText(cancelledSavings+"");

                                // The card is shown when any of the three counts is positive.
                                // Pending 2 with cancelled 0 and matured 0 makes it visible, while
                                // all zeros hide it.
                                if (pendingSavings > 0 || cancelledSavings>0 || maturedSavings>0){
                                    activity.balanceCard.setVisibility(View.VISIBLE);
                                }else {
                                    activity.balanceCard.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            Toast.makeText(activity, "Data not found", Toast.LENGTH_SHORT).show();
                        }
                        // Like the other delayed posts, this runs after both a true and a false
                        // "success", with kind 5 and this callback.
                        new Handler().postDelayed(new DelayedRunnable(5, this), 400);
                        return;
                    } catch (Exception e) {
                        x = e;
                    }
                } catch (Exception e) {
                    x = e;
                }

                // A null result ends up here too, as a NullPointerException from getBoolean caught
                // by the outer try.
                Log.e("@@@", "Error 1 " + x.getMessage());
                x.printStackTrace();
                return;
            }
            case 15:
            {
                SavingsInstallmentActivity activity;


                boolean success;
                try {
                    // Savings installments, like loan installments, report their flag under
                    // "status".
                    success = result.getBoolean("status");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returns directly, so on a missing flag neither the list nor the
                    // DelayedRunnable is touched.
                    return;
                }

                activity = (SavingsInstallmentActivity) target;
                try {
                    if (success) {
                        if (result.has("data")) {

                            activity.installments.clear();

                            JSONArray data = result.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++){
                                JSONObject jsonObject = data.getJSONObject(i);
                                Installment installment = new Installment();
                                jsonObject.getInt("id");
                                installment.installmentId = jsonObject.getString("installment_id");
                                installment.dueDate = jsonObject.getString("due_date");
                                installment.nextPay = jsonObject.getInt("next_pay");
                                installment.status = jsonObject.getString("status");
                                activity.installments.add(installment);

                            }
                            activity.adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Toast.makeText with a resource id resolves the string itself, giving the
                        // same effect as getString in case 16.
                        Toast.makeText(activity, R.string.data_not_found, Toast.LENGTH_SHORT).show();
                    }

                    // Posted with kind 6 after both outcomes, and skipped only when an exception
                    // reaches the catch.
                    new Handler().postDelayed(new DelayedRunnable(6, this), 400);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 16:
            {
                Throwable x;
                JSONObject result2 = result;

                try {
                    boolean success = result2.getBoolean("success");

                    SavingsStatementActivity activity = (SavingsStatementActivity) this.target;
                    try {
                        if (success) {
                            if (result2.has("data")) {

                                JSONObject data = result2.getJSONObject("data");

                                // The tab order here is pending, matured, cancelled. For example,
                                // pending 4, matured 1 and cancelled 0 give the first tab a count
                                // of 4.
                                activity.tabCounts[0] = data.getInt("pendingSavings");
                                activity.tabCounts[1] = data.getInt("maturedSavings");
                                activity.tabCounts[2] = data.getInt("cancelledSavings");

                                // Tab i takes tabTitles[i] and tabCounts[i], so the tab count must
                                // not exceed either array's length. Otherwise an
                                // ArrayIndexOutOfBoundsException is caught into x and logged. Tabs
                                // that return null are skipped.
                                for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
                                    TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
                                    if (tab != null) {
                                        tab.setCustomView(activity.createTabView(activity.tabTitles[i], activity.tabCounts[i]));
                                    }
                                }

                            }
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.data_not_found), Toast.LENGTH_SHORT).show();
                        }
                        // Posted with kind 7 after both outcomes, and skipped only when an
                        // exception is caught.
                        new Handler().postDelayed(new DelayedRunnable(7, this), 400);
                        return;
                    } catch (Exception e) {
                        x = e;
                    }
                } catch (Exception e) {
                    x = e;
                }

                Log.e("@@@", "Error 1 " + x.getMessage());
                x.printStackTrace();
                return;
            }
            case 17: {
                SavingsTermsActivity activity = (SavingsTermsActivity) this.target;

                try {
                    if (result != null) {
                        Log.e("@@@", result.toString());

                        if (result.getBoolean("success")) {
                            JSONObject data = result.getJSONObject("data");

                            // The balance string is kept on the screen in savingsInfo, and the
                            // same value is passed for display.
                            activity.savingsInfo = data.getString("balance");
                            String savingsCurrency = data.getString("currency");

                            // Both the balance and the currency come straight from the reply, so a
                            // missing "currency" key sends the flow to the error dialog before
                            // anything is shown.
                            SafeAmountField.showBalance(
                                    activity.balanceText, activity.savingsInfo, savingsCurrency, true
                            );
                        }
                    }
                } catch (JSONException e) {
                    activity.responseMessage.show();
                    activity.responseMessage.setMessage(activity.getString(R.string.error), e.getMessage());
                    activity.responseMessage.showMessage();
                }
                // A null result skips both parsing and the dialog, leaving the previous balance
                // shown.
                break;
            }
            case 18:
            {
                SavingsTypeActivity activity = (SavingsTypeActivity) target;

                try {
                    if (result != null) {
                        Log.i("@@@", result.toString());

                        if (result.getBoolean("success")) {
                            JSONArray jsonArray = result.getJSONArray("data");
                            activity.banks.clear();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Create SavingBanks object
                                SavingBanks bank = new SavingBanks();
                                bank.id = jsonObject.getInt("id");
                                bank.name = jsonObject.getString("name");
                                bank.logo = jsonObject.getString("logo");
                                // Savings banks add a "profit" string to the id, name and logo
                                // that the other bank lists read.
                                bank.profit = jsonObject.getString("profit");

                                activity.banks.add(bank);
                            }

                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    activity.responseMessage.show();
                    activity.responseMessage.setMessage("Error", e.getMessage());
                    activity.responseMessage.showMessage();
                }
                    return;
            }
            case 20:
                // These kinds do their parsing in the private methods below, and each returns as
                // soon as its helper finishes.
                handleUtilityCountries(result);
                return;
            case 22:
                handleBankGateways(result);
                return;
            case 23:
                handleMobileGateways(result);
                return;
            case 24:
                handleCancelledApplications(result);
                return;
            case 25:
                handleMaturedApplications(result);
                return;
        }

   }

   private final void handleUtilityCountries(JSONObject result){
        if (result != null) {
            try {
                // Only a true "success" touches the list. A false flag leaves the previous
                // countries in place.
                if (result.getBoolean("success")) {
                    JSONArray jsonArray = result.getJSONArray("data");
                    // The cast runs inside the try, but a ClassCastException is not a
                    // JSONException, so it still propagates.
                    UtilityCountryActivity _this = (UtilityCountryActivity) target;
                    _this.countries.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int id     = jsonObject.getInt("id");
                        String flag     = jsonObject.getString("flag");
                        String countryName = jsonObject.getString("country");
                        String currency    = jsonObject.getString("currency");
                        String items        = jsonObject.getString("items");
                        Country country = new Country(id, countryName, currency, flag, items);

                        _this.countries.add(country);
                    }
                    _this.countryAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                UtilityCountryActivity activity = (UtilityCountryActivity) target;
                activity.responseMessage.show();
                activity.responseMessage.setMessage("Error", e.getMessage());
                activity.responseMessage.showMessage();
            }
        }
   }
    private final void handleBankGateways(JSONObject result){
        try {
            // There is no null check here, so a null result throws NullPointerException out of
            // onResponse. A false "success" changes neither the list nor the visibility of the
            // views.
            if (result.getBoolean("success")) {
                if (result.has("data")) {
                    BankAddMoneyFragment fragment = (BankAddMoneyFragment) this.target;
                    // The list is cleared before the array is read. A "data" value that is not an
                    // array therefore leaves the list empty without calling notifyDataSetChanged().
                    fragment.gateways.clear();

                    JSONArray data = result.getJSONArray("data");
                    // An empty array leaves the list cleared without notifying the adapter. The
                    // list view is hidden and the empty view is shown instead, so the stale rows
                    // are not displayed.
                    if (data.length() > 0) {

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);
                            BankGateway bankGateway = new BankGateway();
                            bankGateway.id = jsonObject.getInt("id");
                            bankGateway.name = jsonObject.getString("name");
                            bankGateway.holderName = jsonObject.getString("holder_name");
                            bankGateway.holderNumber = jsonObject.getString("holder_number");
                            bankGateway.ibn = jsonObject.getString("ibn");
                            bankGateway.branch = jsonObject.getString("branch");
                            bankGateway.country = jsonObject.getString("country");
                            bankGateway.logo = jsonObject.getString("logo");
                            fragment.gateways.add(bankGateway);
                        }
                        fragment.gatewayAdapter.notifyDataSetChanged();
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.gatewayList.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.gatewayList.setVisibility(View.GONE);
                    }
                } else {
                    // Without a "data" key the gateway list is not cleared, only hidden behind the
                    // empty view.
                    BankAddMoneyFragment fragment = (BankAddMoneyFragment) this.target;
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.gatewayList.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // A malformed gateway entry is rethrown unchecked and leaves onResponse, instead of
            // opening a dialog.
            throw new RuntimeException(e);
        }
    }

    /**
     * Cancelled applications need only id, logo, status and reason. The date, bank and term fields
     * of each SoModel stay at their defaults.
     */
    private final void handleCancelledApplications(JSONObject result){
        if (result != null) {
            try {
                if (result.getBoolean("success")) {
                    JSONArray data = result.getJSONArray("data");
                    // The cast follows the flag read, so a false "success" returns without ever
                    // checking the target's type.
                    CancelledFragment _this = (CancelledFragment) target;
                    _this.applications.clear();
                    for (int i = 0; i < data.length(); i++){
                        JSONObject jsonObject = data.getJSONObject(i);
                        SoModel soModel = new SoModel();
                        soModel.id = jsonObject.getInt("id");
                        soModel.logo = jsonObject.getString("logo");
                        soModel.status = jsonObject.getString("status");
                        soModel.reason = jsonObject.getString("reason");
                        _this.applications.add(soModel);
                    }
                    _this.applicationAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                CancelledFragment _this = (CancelledFragment) target;
                _this.responseMessage.show();
                _this.responseMessage.setMessage(_this.getString(R.string.error), e.getMessage());
                _this.responseMessage.showMessage();
            }
        }
    }
    /**
     * The parsing matches the default case, but the target is a MaturedFragment and the title
     * comes from the error string resource.
     */
    private final void handleMaturedApplications(JSONObject jsonObject){
        // A null reply leaves the matured list unchanged and shows no message.
        if (jsonObject != null) {
            try {
                if (jsonObject.getBoolean("success")) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    MaturedFragment _this = (MaturedFragment) target;
                    _this.applications.clear();
                    for (int i = 0; i < data.length(); i++){
                        JSONObject jsonObject1 = data.getJSONObject(i);
                        SoModel soModel = new SoModel();
                        soModel.id = jsonObject1.getInt("id");
                        soModel.applicationDate = jsonObject1.getString("application_date");

                        soModel.bankName = jsonObject1.getString("bank_name");
                        soModel.logo = jsonObject1.getString("logo");
                        soModel.perInstallment = jsonObject1.getString("per_installment");
                        soModel.savingsTerm = jsonObject1.getString("savings_term");
                        soModel.savingsType = jsonObject1.getString("savings_type");
                        soModel.matureDate = jsonObject1.getString("mature_date");
                        soModel.status = jsonObject1.getString("status");
                        _this.applications.add(soModel);
                    }
                    _this.applicationAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                MaturedFragment _this = (MaturedFragment) target;
                _this.responseMessage.show();
                _this.responseMessage.setMessage(_this.getString(R.string.error), e.getMessage());
                _this.responseMessage.showMessage();
            }
        }
    }

    private final void handleMobileGateways(JSONObject result){
            // The cast happens before the try, so the catch below can always reach the fragment's
            // dialog.
            MfsAddMoneyFragment fragment = (MfsAddMoneyFragment) target;

            try {
                if (result != null){
                    if (result.getBoolean("success")) {
                    // Cleared only when "success" is true. Then an empty array shows the empty
                    // view, and a two-element array fills two gateways and shows the list.
                    fragment.gateways.clear();

                    JSONArray data = result.getJSONArray("data");
                    if (data.length() > 0) {

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);
                            int id = jsonObject.getInt("id");
                            String name = jsonObject.getString("name");
                            String number = jsonObject.getString("number");
                            String type = jsonObject.getString("type");
                            String logo = jsonObject.getString("logo");
                            MobileGateway bankGateway = new MobileGateway();
                            bankGateway.id = id;
                            bankGateway.name = name;
                            bankGateway.number = number;
                            bankGateway.type = type;
                            bankGateway.logo = logo;
                            fragment.gateways.add(bankGateway);
                        }
                        fragment.gatewayAdapter.notifyDataSetChanged();
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.gatewayList.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.gatewayList.setVisibility(View.GONE);
                    }
                }else {
                        // A false "success" shows the empty view but keeps the old gateways in the
                        // list.
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.gatewayList.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                // The message is logged and then shown in the dialog under the literal title
                // "Error".
                Log.i("@@@",e.getMessage());
                fragment.responseMessage.show();
                fragment.responseMessage.setMessage("Error", e.getMessage());
                fragment.responseMessage.showMessage();
            }
    }

    @Override
    public void g(Bundle bundle)
    {
        // Needs a ContentInfo.Builder in target. The builder and the bundle are passed on to
        // I2.e_2.l.
        I2.e_2.l((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public Object get()
    {
        // Returns target without a cast, so it works for every kind, including a null target for
        // kind 5.
        return this.target;
    }

    @Override
    public void h(Uri uri)
    {
        // Needs a ContentInfo.Builder in target. The builder and the uri are passed on to
        // I2.e_2.k.
        I2.e_2.k((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public int i()
    {
        // Returns the source of the ContentInfo in target, so it needs the same target type as b
        // and d.
        return ((ContentInfo) target).getSource();
    }

    @Override
    public void j(int value)
    {
        // Needs a ContentInfo.Builder in target. The builder and the value are passed on to
        // I2.e_2.j.
        I2.e_2.j((ContentInfo.Builder) this.target, value);
    }

    @Override
    public String toString()
    {
        // Kind 29 wraps the ContentInfo's own text, for example "ContentInfoCompat{" followed by
        // its toString and "}". Other kinds fall back to Object.toString.
        switch (this.kind)
        {
            case 29: {
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            }
            default: {
                return super.toString();
            }
        }
    }

    public ResponseCallback(int kind) {
        this.kind = kind;
        // kind is stored before the switch so that every branch, including the one that sets no
        // target, leaves it assigned.
        switch (kind) {

            case 4:
                TimeUnit unit = TimeUnit.MINUTES;
                // Kind 4 builds a j_2 from F4.c_2.h and TimeUnit.MINUTES and keeps it as the
                // target.
                j_2 limiter = new j_2(F4.c_2.h, unit);
                this.target = limiter;
                return;

            case 5: {
            // Kind 5 stores nothing, so target stays null. Any method that casts and then uses it
            // throws NullPointerException.
            return;}

            case 19:
            {
                // Kind 19 gets a LinkedHashSet, so iteration follows insertion order.
                this.target = new LinkedHashSet<>(); return;
            }
            default:

                // Every other kind passed to this constructor, including 13, 28 and 29, gets an
                // unordered HashSet.
                this.target = new HashSet<>(); return;
        }
    }
    public ResponseCallback(D4.a_2 threadFactory) {
        this.kind = 13;
        // No core threads and a SynchronousQueue mean each task is handed straight to a thread. A
        // new thread is created whenever none is idle, and idle threads end after 60 seconds. The
        // pool size is capped only by Integer.MAX_VALUE, and threadFactory names how threads are
        // made.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), threadFactory);
    }

    public ResponseCallback(ContentInfo contentInfo1) {
        this.kind = 29;

        // A null ContentInfo is rejected at once, so b, d, e, i and toString never see a null
        // target for kind 29.
        if (contentInfo1 != null) {
            this.target = contentInfo1;
            return;
        }
        throw new NullPointerException();
    }

    public ResponseCallback(ClipData clip, int source) {
        this.kind = 28;

        // Kind 28 stores whatever I2.e_2.f returns for the clip and the source.
        this.target = I2.e_2.f(clip, source);
    }
}
