/*
 * Handles the exchange screen's server answers. For kind 0 it rebuilds activity.rates as base code
 * to (target code to rate) and activity.currencies as one CurrencyItem per code seen, whether as a
 * base or a target. It then refreshes the adapter and converts for the first currency. Every other
 * kind, and every error, only passes a message to UiRunnable case 26.
 */
package exchange;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvalia.topup.activities.currency.CurrencyExchangeActivity;
import com.valvalia.topup.models.CurrencyItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.handlers.UiRunnable;
import beneficiaries.ErrorListener;

/**
 * The exchange screen's answers: 0 currencies and rates {success, data:[{base, base_flag, rates:{code: rate}}]},
 * 1 their error, 2 the send's answer, 3 its error. Messages are shown by UiRunnable's exchange case.
 */
public final class CurrencyListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final CurrencyExchangeActivity activity;
    public final int kind;

    public CurrencyListener(CurrencyExchangeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(JSONObject response) {
        // Kinds 1 to 3 all end here; optString gives "" when the answer has no message.
        if (kind != 0) {
            new UiRunnable(26, activity, response.optString("message")).run();
            return;
        }
        try {
            JSONArray data = response.getJSONArray("data");
            // LinkedHashMap keeps first-seen order, and a later put on a key keeps that key's
            // position. For example, data [{base USD, rates {EUR}}, {base EUR, base_flag f}] gives
            // the order USD, EUR, with EUR's flag going from "" to f.
            Map<String, String> flags = new LinkedHashMap<>();
            // rates is cleared before parsing, while currencies is cleared only after the whole
            // loop succeeds. On a parse error, currencies therefore keeps its old entries.
            activity.rates.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject base = data.getJSONObject(i);
                JSONObject rates = base.getJSONObject("rates");
                HashMap<String, Double> targets = new HashMap<>();
                flags.put(base.getString("base"), base.optString("base_flag"));
                for (Iterator<String> codes = rates.keys(); codes.hasNext(); ) {
                    String code = codes.next();
                    // getDouble throws JSONException for a non-numeric rate, which the catch below
                    // turns into a message.
                    targets.put(code, rates.getDouble(code));
                    // A target code with no entry of its own still becomes a currency, with an
                    // empty flag.
                    flags.putIfAbsent(code, "");
                }
                activity.rates.put(base.getString("base"), targets);
            }
            activity.currencies.clear();
            for (Map.Entry<String, String> flag : flags.entrySet()) {
                activity.currencies.add(new CurrencyItem(flag.getKey(), flag.getValue()));
            }
        } catch (JSONException e) {
            new UiRunnable(26, activity, e.getMessage()).run();
            return;
        }
        // Runs only after both lists are fully rebuilt, so the adapter never sees a half-built
        // list.
        activity.currencyAdapter.notifyDataSetChanged();
        if (!activity.currencies.isEmpty()) {
            // Both spinners now show the first currency; convertAmount needs the pair before they report it.
            activity.fromCurrency = activity.toCurrency = ((CurrencyItem) activity.currencies.get(0)).code;
            CurrencyExchangeActivity.convertAmount(activity);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error's text comes from ErrorListener.messageOf and is shown through the same case
        // 26.
        new UiRunnable(26, activity, ErrorListener.messageOf(activity, error)).run();
    }
}
