package res;

import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * The color state list cache: per resources and theme, entries by resource id.
 */
public final class ResourcesCache {

    public static final Object lock = new Object();
    public static final WeakHashMap<CacheKey, SparseArray<CacheEntry>> colorStateCaches = new WeakHashMap<>();
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();
}
