package com.valvalia.topup.extras;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A progress dialog shown while a request runs; the user cannot cancel it.
 */
public class Loading extends Dialog {

    public Loading(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
