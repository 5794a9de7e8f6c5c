package requests;

import adapters.PackageAdapter;

import com.android.volley.Response;
import com.valvalia.topup.extras.DrivePurchase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An operator tab's packages: fills its list from the server's "data" and, as the list's row
 * callback, opens the purchase dialog for the tapped package.
 */
public class PackagesListener implements Response.Listener<JSONObject> {

    public final ArrayList items;
    public final PackageAdapter adapter;
    public final DrivePurchase drivePurchase;

    public PackagesListener(ArrayList items, PackageAdapter adapter, DrivePurchase drivePurchase) {
        this.items = items;
        this.adapter = adapter;
        this.drivePurchase = drivePurchase;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray data = response.optJSONArray("data");
        if (!response.optBoolean("success") || data == null) return;
        items.clear();
        for (int i = 0; i < data.length(); i++) {
            items.add(data.optJSONObject(i));
        }
        adapter.notifyDataSetChanged();
    }

    public void onPackageClick(JSONObject pack) {
        drivePurchase.open(pack);
    }
}
