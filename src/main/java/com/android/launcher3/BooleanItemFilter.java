package com.android.launcher3;

import android.content.ComponentName;

public final class BooleanItemFilter extends ItemFilter {
    public final BooleanCache cache;
    public final Boolean fallback;

    public BooleanItemFilter(BooleanCache cache, Boolean fallback) {
        this.cache = cache;
        this.fallback = fallback;
    }

    @Override
    public final boolean matches(ItemInfo info, ComponentName componentName) {
        return (boolean) (Boolean) cache.get(info.id, fallback);
    }
}
