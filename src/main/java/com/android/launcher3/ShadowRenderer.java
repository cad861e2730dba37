/*
 * Draws icon shadows in two ways. drawShadow and drawBlurredShadow blur an icon's alpha channel
 * and paint it twice under the icon. ShadowBitmapBuilder instead builds a fresh bitmap with a
 * rounded rectangle that casts a key shadow and an ambient shadow. getEdgeScale gives a shrink
 * factor for content whose edges come too close to the border.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {
    public final BlurMaskFilter blurFilter;
    public final int iconSize;
    public final Paint maskPaint;
    public final Paint paint;

    /**
     * Starts at 1 and shrinks only when an edge margin is small. With left, right or top at 0 the
     * scale is (0.5 - 0.010416667) / 0.5 ≈ 0.979. With bottom at 0 it is capped at 0.46875 / 0.5 =
     * 0.9375, and the smaller of the two wins.
     */
    public static float getEdgeScale(RectF rectF) {
        float scale = 1.0f;
        float minEdge = Math.min(Math.min(rectF.left, rectF.right), rectF.top);
        if (minEdge < 0.010416667f) {
            scale = (0.5f - 0.010416667f) / (0.5f - minEdge);
        }
        float bottomEdge = rectF.bottom;
        float SHADOW_BOTTOM_OFFSET = 0.03125f;
        return bottomEdge < SHADOW_BOTTOM_OFFSET ? Math.min(scale, (0.5f - SHADOW_BOTTOM_OFFSET) / (0.5f - bottomEdge)) : scale;
    }

    public ShadowRenderer(Context context) {
        this.iconSize = LauncherAppState.getInstance(context).getDeviceProfile(context).iconSizePx;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The blur radius scales with icon size; a 96 px icon blurs by about 1 px.
        this.blurFilter = new BlurMaskFilter(this.iconSize * 0.010416667f, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Uses alpha 30 for the unshifted pass and 61 for the shifted pass.
     */
    public synchronized void drawShadow(Bitmap bitmap, Canvas canvas) {
        drawBlurredShadow(bitmap, this.blurFilter, 30, 61, canvas);
    }

    /**
     * extractAlpha applies the paint's mask filter and writes the blurred bitmap's position into
     * offset. The shared paints are reconfigured on every call, which is why access is
     * synchronized. blurAmount sets the alpha of the unshifted draw.
     */
    public synchronized void drawBlurredShadow(Bitmap bitmap, BlurMaskFilter blurMaskFilter, int blurAmount, int ambientShadowAlpha, Canvas canvas) {
        int[] offset = new int[2];
        this.paint.setMaskFilter(blurMaskFilter);
        Bitmap shadow = bitmap.extractAlpha(this.paint, offset);
        this.maskPaint.setAlpha(blurAmount);
        canvas.drawBitmap(shadow, (float) offset[0], (float) offset[1], this.maskPaint);
        this.maskPaint.setAlpha(ambientShadowAlpha);
        // Shifts the second copy down by about 2% of the icon size, so 2 px for a 96 px icon.
        canvas.drawBitmap(shadow, (float) offset[0], ((float) offset[1]) + (0.020833334f * ((float) this.iconSize)), this.maskPaint);
        // Restores full opacity so the icon itself is drawn at full strength over both shadow
        // copies.
        this.maskPaint.setAlpha(255);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.maskPaint);
    }

    public static class ShadowBitmapBuilder {
        public final RectF bounds = new RectF();
        public final int color;
        public float cornerRadius;
        public int ambientAlpha = 30;
        public int keyAlpha = 61;
        public float shadowOffset;
        public float shadowRadius;

        public ShadowBitmapBuilder(int color) {
            this.color = color;
        }

        /**
         * Set shadowRadius and shadowOffset before calling, since they default to 0. The bitmap is
         * a square of side 2·center, with the rectangle centred in it. For example, iconSize 100,
         * bitmapOffset 100, radius 5, offset 2 and corner 20 give center = max(55, 27) = 55. That
         * makes a 110×110 bitmap with bounds running from 5 to 105.
         */
        public Bitmap createShadowBitmap(int iconSize, int bitmapOffset, float cornerRadius) {
            this.cornerRadius = cornerRadius;
            int center = iconSize / 2;
            center = Math.max(Math.round(((float) center) + this.shadowRadius), Math.round((cornerRadius + this.shadowRadius) + this.shadowOffset));
            this.bounds.set(0.0f, 0.0f, (float) iconSize, (float) bitmapOffset);
            this.bounds.offsetTo((float) (center - (iconSize / 2)), (float) (center - (bitmapOffset / 2)));
            Bitmap shadow = Bitmap.createBitmap(center * 2, center * 2, Bitmap.Config.ARGB_8888);
            drawShadow(new Canvas(shadow));
            return shadow;
        }

        public void drawShadow(Canvas canvas) {
            Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            shadowPaint.setColor(this.color);
            // The first pass draws the key shadow, pushed down by shadowOffset with keyAlpha. The
            // second pass draws an unshifted ambient shadow with ambientAlpha.
            shadowPaint.setShadowLayer(this.shadowRadius, 0.0f, this.shadowOffset, ColorUtils.setAlphaComponent(Color.BLACK, this.keyAlpha));
            canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, shadowPaint);
            shadowPaint.setShadowLayer(this.shadowRadius, 0.0f, 0.0f, ColorUtils.setAlphaComponent(Color.BLACK, this.ambientAlpha));
            canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, shadowPaint);
            if (Color.alpha(this.color) < 255) {
                // Clear the area under a translucent color so the shadow does not show through it
                shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                // Drops the shadow layer so the clearing shape leaves the surrounding shadow in
                // place.
                shadowPaint.clearShadowLayer();
                shadowPaint.setColor(Color.BLACK);
                canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, shadowPaint);
                // Redraws the fill in its own translucent colour over the cleared area, with no
                // shadow beneath.
                shadowPaint.setXfermode(null);
                shadowPaint.setColor(this.color);
                canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, shadowPaint);
            }
        }
    }
}
