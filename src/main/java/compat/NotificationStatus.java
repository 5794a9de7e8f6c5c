package compat;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets the app post notifications.
 */
public final class NotificationStatus {

    public static boolean areEnabled(NotificationManagerCompat manager) {
        return manager.areNotificationsEnabled();
    }
}
