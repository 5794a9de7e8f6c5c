package adapters;

import android.content.Context;

import com.valvalia.topup.adapters.NameListAdapter;

import org.json.JSONObject;

import java.util.ArrayList;

import requests.PackagesListener;

/** An operator's drive packages (the server's JSON objects), name and price; a tap goes to the callback. */
public class PackageAdapter extends NameListAdapter<JSONObject> {

    public PackageAdapter(Context context, ArrayList<JSONObject> items, PackagesListener callback) {
        super(items, pack -> pack.optString("name") + "\n" + pack.optString("price"), callback::onPackageClick);
    }
}
