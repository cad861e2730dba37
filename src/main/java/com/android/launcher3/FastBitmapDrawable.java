package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** An icon bitmap drawn into its bounds; a disabled icon is drawn grey and faded. */
public class FastBitmapDrawable extends Drawable {
    private static final ColorFilter DISABLED_FILTER;

    static {
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        DISABLED_FILTER = new ColorMatrixColorFilter(grey);
    }

    protected final Bitmap mBitmap;
    public final int iconColor;
    protected final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private boolean mIsDisabled;

    public FastBitmapDrawable(Bitmap bitmap, int iconColor) {
        mBitmap = bitmap;
        this.iconColor = iconColor;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setIsDisabled(boolean isDisabled) {
        if (mIsDisabled != isDisabled) {
            mIsDisabled = isDisabled;
            mPaint.setColorFilter(isDisabled ? DISABLED_FILTER : null);
            mPaint.setAlpha(isDisabled ? 128 : 255);
            invalidateSelf();
        }
    }

    public boolean isDisabled() {
        return mIsDisabled;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
