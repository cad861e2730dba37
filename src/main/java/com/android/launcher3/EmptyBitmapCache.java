/*
 * Implements Coil's weak memory cache as a no-op: nothing is ever stored, get always returns null
 * and both remove overloads report false, so every lookup misses.
 */
package com.android.launcher3;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import coil.memory.MemoryCache;
import coil.memory.RealMemoryCache;
import coil.memory.WeakMemoryCache;

public final class EmptyBitmapCache implements WeakMemoryCache {

    /**
     * Shared stateless instance; since no call keeps any data, one object can serve every caller.
     */
    public static final EmptyBitmapCache INSTANCE = new EmptyBitmapCache();

    @Override public boolean remove(@NonNull Bitmap bitmap) {
        return false;
    }

    @Override public void clearMemory() {

    }

    @Override public void set(@NonNull MemoryCache.Key key, @NonNull Bitmap bitmap, boolean isSecondary, int rotationDegrees) {

    }

    @Override public boolean remove(@NonNull MemoryCache.Key key) {
        return false;
    }

    @Override public void trimMemory(int level) {

    }

    @Nullable
    @Override
    public final RealMemoryCache.Value get(@NonNull MemoryCache.Key key) {
        return null;
    }
}
