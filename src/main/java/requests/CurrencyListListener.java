/*
 * Fills a spinner from the currencies answer: each data entry's base and base_flag becomes a
 * CurrencyItem, replacing whatever the spinner's ArrayAdapter held before.
 */
package requests;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.volley.Response;
import com.valvalia.topup.models.CurrencyItem;

import org.json.JSONArray;
import org.json.JSONObject;

/** Fills a currency spinner from the currencies answer {data:[{base, base_flag, ...}]}. */
public final class CurrencyListListener implements Response.Listener<JSONObject> {

    public final Spinner spinner;

    public CurrencyListListener(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(JSONObject response) {
        // The spinner must already have an ArrayAdapter, or this cast throws ClassCastException.
        ArrayAdapter<CurrencyItem> adapter = (ArrayAdapter<CurrencyItem>) spinner.getAdapter();
        JSONArray data = response.optJSONArray("data");
        adapter.clear();
        // When the answer has no data array, the spinner is left empty after the clear.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject currency = data.optJSONObject(i);
            // A missing base or base_flag becomes an empty string through optString.
            adapter.add(new CurrencyItem(currency.optString("base"), currency.optString("base_flag")));
        }
    }
}
