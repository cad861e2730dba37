package com.android.launcher3;

import android.graphics.Bitmap;

public final class NoOpBitmapCallback implements BitmapCallback {

    /**
     * Shared instance; the class has no state, so one object serves every caller.
     */
    public static final NoOpBitmapCallback INSTANCE = new NoOpBitmapCallback();

    @Override
    public void onBitmapReady(Bitmap bitmap, boolean error) {
        // Only the null check runs; the bitmap is otherwise ignored.
        ParamChecks.checkParameterIsNotNull(bitmap, "bitmap");
    }

    @Override
    public void onBitmapProcessed(Bitmap bitmap) {
        ParamChecks.checkParameterIsNotNull(bitmap, "bitmap");
    }

    @Override
    public boolean canHandleBitmap(Bitmap bitmap) {
        ParamChecks.checkParameterIsNotNull(bitmap, "bitmap");
        // Always declines, so callers never pass bitmaps to this callback for handling.
        return false;
    }
}
