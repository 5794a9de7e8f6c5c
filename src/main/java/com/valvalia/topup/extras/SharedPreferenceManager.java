package com.valvalia.topup.extras;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, in one preferences file.
 */
public class SharedPreferenceManager {

    public final SharedPreferences sharedPreferences;

    public SharedPreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences("topup", Context.MODE_PRIVATE);
    }
}
