/*
 * Creates the Volley queue on first use and returns that same queue afterwards; the method is
 * synchronized so that two threads cannot each build one.
 */
package services;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue.
 */
public final class VolleySingleton {

    private static RequestQueue requestQueue;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // The application context is kept rather than the caller's, so the long-lived queue
            // holds no activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
