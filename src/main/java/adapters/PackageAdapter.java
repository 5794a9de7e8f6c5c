package adapters;

import android.content.Context;

import com.valvalia.topup.adapters.TextRowAdapter;

import org.json.JSONObject;

import java.util.ArrayList;

import requests.PackagesListener;

/** An operator's drive packages (the server's JSON objects), name and price; a tap goes to the callback. */
public class PackageAdapter extends TextRowAdapter<JSONObject> {

    public final PackagesListener callback;

    public PackageAdapter(Context context, ArrayList<JSONObject> items, PackagesListener callback) {
        super(context, items);
        this.callback = callback;
    }

    @Override
    protected String text(JSONObject pack) {
        return pack.optString("name") + "\n" + pack.optString("price");
    }

    @Override
    protected void onRowClick(JSONObject pack) {
        callback.onPackageClick(pack);
    }
}
