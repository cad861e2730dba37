package com.android.launcher3;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The bubble behind the fast scroller's section name: round, but for the corner that points at
 * the scroller (bottom right, bottom left in right-to-left layouts).
 */
public class ScrollbarBackground extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final boolean rtl;

    public ScrollbarBackground(int color, boolean rtl) {
        paint.setColor(color);
        this.rtl = rtl;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        float r = Math.min(bounds.width(), bounds.height()) / 2f;
        float[] radii = rtl ? new float[]{r, r, r, r, r, r, 0, 0} : new float[]{r, r, r, r, 0, 0, r, r};
        path.reset();
        path.addRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, radii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
