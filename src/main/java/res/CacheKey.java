/*
 * Keys the color state list cache by resources plus theme, so the same color id inflated under two
 * different themes gets two separate entries.
 */
package res;

import android.content.res.Resources;

import java.util.Objects;

/**
 * The resources and theme that a cached color state list was inflated with.
 */
public final class CacheKey {

    public final Resources resources;
    public final Resources.Theme theme;

    public CacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object other) {
        // theme may be null and is compared with Objects.equals, but resources is dereferenced and
        // must not be null.
        return other instanceof CacheKey && resources.equals(((CacheKey) other).resources)
                && Objects.equals(theme, ((CacheKey) other).theme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resources, theme);
    }
}
