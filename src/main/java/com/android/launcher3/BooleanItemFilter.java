/*
 * Matches launcher items by looking up a boolean cached under each item's id.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.util.LongSparseArray;

public final class BooleanItemFilter extends ItemInfoFilter {
    public final LongSparseArray<Boolean> cache;
    public final Boolean fallback;

    public BooleanItemFilter(LongSparseArray<Boolean> cache, Boolean fallback) {
        this.cache = cache;
        this.fallback = fallback;
    }

    @Override
    public final boolean matches(ItemInfo info, ComponentName componentName) {
        // The component name is ignored, and ids that are absent from the cache get the fallback
        // value.
        return (boolean) (Boolean) cache.get(info.id, fallback);
    }
}
