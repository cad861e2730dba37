/* Stand-in for androidx core's RoundedBitmapDrawable, whose constructor is package-private. */
package com.android.launcher3;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;

/**
 * A bitmap drawn with rounded corners over the drawable's bounds, placed there by applyGravity
 * with Gravity.FILL (androidx's RoundedBitmapDrawable opens its constructor to its own package
 * only).
 */
public abstract class BaseBitmapDrawable extends Drawable {
    public final Bitmap bitmap;
    public final int bitmapWidth;
    public final int bitmapHeight;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    public final Matrix shaderMatrix = new Matrix();
    /** Where the bitmap is drawn, computed by computeRoundRect. */
    public final Rect bounds = new Rect();
    public final RectF boundsF = new RectF();
    public float radius;

    public BaseBitmapDrawable(Resources res, Bitmap bitmap) {
        this.bitmap = bitmap;
        int density = res != null ? res.getDisplayMetrics().densityDpi : DisplayMetrics.DENSITY_DEFAULT;
        bitmapWidth = bitmap.getScaledWidth(density);
        bitmapHeight = bitmap.getScaledHeight(density);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public abstract void applyGravity(int gravity, int width, int height, Rect container, Rect out);

    /**
     * Places the bitmap in the current bounds and scales the shader to that place.
     */
    public void computeRoundRect() {
        applyGravity(Gravity.FILL, bitmapWidth, bitmapHeight, getBounds(), bounds);
        boundsF.set(bounds);
        shaderMatrix.setTranslate(boundsF.left, boundsF.top);
        shaderMatrix.preScale(boundsF.width() / bitmap.getWidth(), boundsF.height() / bitmap.getHeight());
        paint.getShader().setLocalMatrix(shaderMatrix);
    }

    @Override
    public void draw(Canvas canvas) {
        computeRoundRect();
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Opaque only where an opaque bitmap fills the bounds with square corners at full alpha.
     */
    @Override
    public int getOpacity() {
        return bitmap.hasAlpha() || paint.getAlpha() < 255 || radius > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }
}
