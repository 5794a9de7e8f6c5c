/*
 * Static helpers for permission checks and for reading color state lists through a process-wide
 * cache. checkPermission answers a plain permission check and treats notification posting
 * specially on older platforms. checkPermissionOp also requires the matching app op to allow the
 * package. getColorStateList reuses inflated lists kept in ResourcesCache under its lock, and
 * falls back to the framework for plain colors or failed inflates.
 */
package app.resources;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import res.CacheEntry;
import res.CacheKey;
import res.ResourcesCache;

import compat.ApiHelper;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Permission checks and cached {@link ColorStateList} lookups for a {@link Context}.
 */
public abstract class ResourceHelper {

    public static final Object placeholder = null;
    /**
     * A null permission throws NullPointerException before any check. Otherwise the result is
     * PERMISSION_GRANTED or PERMISSION_DENIED for this process and uid.
     */
    public static int checkPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Before API 33, POST_NOTIFICATIONS is not a runtime permission, so the answer follows
        // whether notifications are enabled for the app.
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)){
            return NotificationManagerCompat.from(context).areNotificationsEnabled() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * Returns the plain check's result when that check denies, and PERMISSION_DENIED when no
     * package can be found. When the permission is granted but its app op is not allowed, it
     * returns -2.
     */
    public static int checkPermissionOp(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String myPackageName = context.getPackageName();
        int permissionCompatResult = context.checkPermission(permission, pid, uid);
        if (permissionCompatResult != PackageManager.PERMISSION_GRANTED) {
            return permissionCompatResult;
        }

        // A permission with no app op counts as granted once the plain check has passed.
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // resolve the package name from the uid when the context has none
        if (myPackageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            // When the context reports no package name, the first package sharing the uid is used.
            myPackageName = packages[0];
        }
        // a denied app op is reported as -2
        if (Build.VERSION.SDK_INT >= 29) {
            int opMode;
            // When checking its own package, both the calling uid and this uid with the
            // op package name must allow the op. The second note runs only when the first is
            // allowed.
            if (uid == Process.myUid() && Objects.equals(context.getPackageName(),
                    myPackageName)) {
                AppOpsManager appOpsManager = ApiHelper.getAppOpsManager(context);
                opMode = ApiHelper.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(),
                        myPackageName);
                if (opMode == AppOpsManager.MODE_ALLOWED) {
                    opMode = ApiHelper.checkOpNoThrow(appOpsManager, op, uid,
                            ApiHelper.getOpPackageName(context));
                }
            } else {
                // noteProxyOpNoThrow returns a mode instead of throwing, and records the op as a
                // proxy use for that package.
                opMode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, myPackageName);
            }
            return opMode == AppOpsManager.MODE_ALLOWED
                    ? PackageManager.PERMISSION_GRANTED : -2;
        } else {
            // Before API 29, every request takes the proxy-note path, with no special case for the
            // app's own package.
            int opMode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, myPackageName);
            return opMode == AppOpsManager.MODE_ALLOWED
                    ? PackageManager.PERMISSION_GRANTED : -2;
        }
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        final Resources resources = context.getResources();
        final Resources.Theme theme = context.getTheme();
        // The key pairs Resources with Theme, so the same resId can hold separate entries per
        // theme.
        final CacheKey key = new CacheKey(resources, theme);

        // Inflated lists are cached per resources and theme so the inflate only happens once.
        ColorStateList result = null;
        synchronized (ResourcesCache.lock) {
            SparseArray entries = (SparseArray) ResourcesCache.colorStateCaches.get(key);
            if (entries != null && entries.size() > 0) {
                CacheEntry entry = (CacheEntry) entries.get(resId);
                if (entry != null) {
                    // An entry is reused only when its stored configuration equals the current one
                    // and its themeHash equals theme.hashCode(), or is 0 when there is no theme.
                    // For example, after a rotation changes the configuration, the entry is
                    // removed and the list is inflated again.
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0
                            || theme != null && entry.themeHash == theme.hashCode())) {
                        result = entry.value;
                    } else {
                        entries.remove(resId);
                    }
                }
            }
        }
        if (result == null) {
            // A per-thread TypedValue is reused across calls instead of allocating one per lookup;
            // it is created on a thread's first call.
            ThreadLocal typedValueHolder = ResourcesCache.tempTypedValue;
            TypedValue value = (TypedValue) typedValueHolder.get();
            if (value == null) {
                value = new TypedValue();
                typedValueHolder.set(value);
            }
            // Passing true follows resource references, so the type tested next is that of the
            // final value.
            resources.getValue(resId, value, true);
            ColorStateList inflated = null;
            // plain color values are left to the framework
            if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
                // Inflation runs outside the lock, so other threads can use the cache meanwhile.
                // Two threads may inflate the same list, and the later store replaces the earlier
                // one.
                XmlResourceParser xml = resources.getXml(resId);
                try {
                    inflated = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            if (inflated != null) {
                synchronized (ResourcesCache.lock) {
                    WeakHashMap caches = ResourcesCache.colorStateCaches;
                    SparseArray entries = (SparseArray) caches.get(key);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        caches.put(key, entries);
                    }
                    // The entry records the configuration current at store time, which the lookup
                    // above compares against on later calls.
                    entries.append(resId, new CacheEntry(inflated, key.resources.getConfiguration(), theme));
                    result = inflated;
                }
            } else {
                // Framework results are returned without caching, so this path runs again on every
                // call for that resource.
                result = resources.getColorStateList(resId, theme);
            }
        }
        return result;
    }


}
