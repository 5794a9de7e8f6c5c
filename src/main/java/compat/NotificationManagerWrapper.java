package compat;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The notification manager of a context.
 */
public final class NotificationManagerWrapper {

    public final NotificationManagerCompat manager;

    public NotificationManagerWrapper(Context context) {
        manager = NotificationManagerCompat.from(context);
    }
}
