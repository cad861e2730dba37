package com.android.launcher3;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Null-object cache that stores nothing, so callers can skip caching without null checks.
 */
public final class EmptyBitmapCache implements BitmapCache {

    /**
     * Stateless, so one shared instance is enough.
     */
    public static final EmptyBitmapCache INSTANCE = new EmptyBitmapCache();

    @Override public boolean contains(@NonNull Bitmap bitmap) {
        return false;
    }

    @Override public void clear() {

    }

    @Override public void put(@NonNull CacheKey key, @NonNull Bitmap bitmap, boolean isSecondary, int rotationDegrees) {

    }

    @Override public void trimMemory(int level) {

    }

    @Nullable
    @Override
    public final CacheEntry get(@NonNull CacheKey key) {
        // Always a miss, since put never stores anything.
        return null;
    }
}
