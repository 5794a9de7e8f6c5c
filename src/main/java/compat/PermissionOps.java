package compat;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * App op look-ups for permission checks.
 */
public final class PermissionOps {

    /** The app op of a permission, or null when it has none. */
    public static String toOpString(String permission) {
        return AppOpsManagerCompat.permissionToOp(permission);
    }

    public static <T> T getService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }

    /** The op's mode for the package, noted as a proxy without throwing. */
    public static int checkOp(AppOpsManager appOpsManager, String op, String packageName) {
        return appOpsManager.noteProxyOpNoThrow(op, packageName);
    }
}
