package res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

/**
 * The framework's own color state list loader, used when the list cannot be inflated here.
 */
public final class ColorStateListFallback {

    public static ColorStateList loadLegacy(Resources resources, int resId, Resources.Theme theme) {
        return resources.getColorStateList(resId, theme);
    }
}
