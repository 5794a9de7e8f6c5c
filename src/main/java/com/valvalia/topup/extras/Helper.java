package com.valvalia.topup.extras;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valvalia.topup.utils.Base;

/** Small screen helpers. */
public class Helper {

    /** The address in a native value, joined as the first screens join theirs; null unless it has three parts. */
    public static String urlOf(String value) {
        String[] parts = value.split(":");
        return parts.length == 3 ? Base.join(parts[0], parts[1]) + parts[2] : null;
    }

    /** Hides the soft keyboard from the view that has focus, if any. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
