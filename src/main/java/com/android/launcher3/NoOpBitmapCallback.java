/*
 * Bitmap reference counter that tracks nothing: each call only rejects a null bitmap through the
 * Kotlin parameter check.
 */
package com.android.launcher3;

import android.graphics.Bitmap;

import coil.bitmap.BitmapReferenceCounter;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpBitmapCallback implements BitmapReferenceCounter {

    public static final NoOpBitmapCallback INSTANCE = new NoOpBitmapCallback();

    @Override
    public void setValid(Bitmap bitmap, boolean error) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
    }

    @Override
    public void increment(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
    }

    @Override
    public boolean decrement(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // Always reports false, whatever increments came before.
        return false;
    }
}
