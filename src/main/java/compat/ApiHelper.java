package compat;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * API 29 app op calls.
 */
public final class ApiHelper {

    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        return appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    /** The package name that app ops of this context are attributed to. */
    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }
}
