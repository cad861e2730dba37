/*
 * Fills a rectangle with rounded corners, using an anti-aliased paint whose color matrix raises
 * saturation by 1.2. Bounds changes made through setBounds or updateBounds mark the cached path
 * invalid and call invalidateSelf. draw then rebuilds the path from the bounds shifted by offsetX
 * and from the eight cornerRadii values. It draws the path on a canvas translated back by offsetX.
 * Radii is a value type whose mask constructor zeroes chosen corners.
 */
package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundedRectDrawable extends Drawable {
    public final float[] cornerRadii;
    public Bitmap bitmap;
    public boolean pathValid;
    public Radii radii;
    public final Path path;
    public final RectF bounds;
    public final Paint paint;
    /**
     * An alpha of 0 skips drawing entirely; setAlpha keeps this field and the paint's alpha in
     * step.
     */
    public int alpha = 255;
    public float offsetX;

    public RoundedRectDrawable() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(1.2f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        this.paint = paint;
        this.cornerRadii = new float[8];
        // Mask 15 sets all four bits, so every radius here is zero.
        this.radii = new Radii(0.0f, 0.0f, 0.0f, 0.0f, 15);
        this.bounds = new RectF();
        this.path = new Path();
    }

    public final void updateBounds(float left, float top, float right, float bottom) {
        RectF rectF = this.bounds;
        // Exact float comparison: setting the same bounds again keeps the cached path and requests
        // no redraw.
        if (rectF.left != left || rectF.top != top || rectF.right != right || rectF.bottom != bottom) {
            this.bounds.set(left, top, right, bottom);
            setPathValid(false);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.alpha == 0) {
            return;
        }
        // The path is rebuilt only while pathValid is false, so repeated draws with unchanged
        // bounds reuse it.
        if (!this.pathValid) {
            this.path.reset();
            Path path = this.path;
            RectF rectF = this.bounds;
            float left = rectF.left + this.offsetX;
            float top = rectF.top;
            float right = rectF.right + this.offsetX;
            float bottom = rectF.bottom;
            float[] radiiArray = this.cornerRadii;
            // Path.addRoundRect reads cornerRadii as x/y pairs for top-left, top-right,
            // bottom-right, then bottom-left.
            path.addRoundRect(left, top, right, bottom, radiiArray, Path.Direction.CW);
            setPathValid(true);
        }
        // The canvas shift cancels the path offset. For example, with left 10 and offsetX 5 the
        // path starts at 15, and translating by -5 draws it at 10.
        canvas.translate(-this.offsetX, 0.0f);
        canvas.drawPath(this.path, this.paint);
        canvas.translate(this.offsetX, 0.0f);
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since rounded corners and alpha leave pixels partly
        // transparent.
        return -3;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Int bounds are widened to float and routed through updateBounds so that unchanged bounds
        // skip the rebuild.
        updateBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public final void setPathValid(boolean valid) {
        // Only real transitions act. Invalidating only on the change to false means the reset to
        // true inside draw requests no further draw.
        if (this.pathValid != valid) {
            this.pathValid = valid;
            if (!valid) {
                invalidateSelf();
            }
        }
    }

    public static final class Radii {
        public final float topLeft;
        public final float topRight;
        public final float bottomLeft;
        public final float bottomRight;

        public Radii() {
            this(0.0f, 0.0f, 0.0f, 0.0f, 15);
        }

        /**
         * The top radius goes to both top corners and the bottom radius to both bottom corners;
         * mask 0 keeps them all.
         */
        public Radii(float top, float bottom) {
            this(top, top, bottom, bottom, 0);
        }

        // Each set bit of mask (1, 2, 4, 8) replaces the matching radius with 0.
        public Radii(float topLeft, float topRight, float bottomLeft, float bottomRight, int mask) {
            // For example, Radii(4, 4, 4, 4, 5) gives topLeft 0, topRight 4, bottomLeft 0,
            // bottomRight 4.
            float f5 = (mask & 1) != 0 ? 0.0f : topLeft;
            float f6 = (mask & 2) != 0 ? 0.0f : topRight;
            float f7 = (mask & 4) != 0 ? 0.0f : bottomLeft;
            bottomRight = (mask & 8) != 0 ? 0.0f : bottomRight;
            this.topLeft = f5;
            this.topRight = f6;
            this.bottomLeft = f7;
            this.bottomRight = bottomRight;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Radii)) {
                return false;
            }
            Radii radii = (Radii) obj;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
            // the bit-based hashCode.
            return Float.compare(this.topLeft, radii.topLeft) == 0 && Float.compare(this.topRight, radii.topRight) == 0 && Float.compare(this.bottomLeft, radii.bottomLeft) == 0 && Float.compare(this.bottomRight, radii.bottomRight) == 0;
        }

        @Override
        public int hashCode() {
            // Expands to ((topLeft*31 + topRight)*31 + bottomLeft)*31 + bottomRight over the float
            // bit patterns.
            return Float.floatToIntBits(this.bottomRight) + ((Float.floatToIntBits(this.bottomLeft) + ((Float.floatToIntBits(this.topRight) + (Float.floatToIntBits(this.topLeft) * 31)) * 31)) * 31);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Radii(topLeft=");
            sb.append(this.topLeft);
            sb.append(", topRight=");
            sb.append(this.topRight);
            sb.append(", bottomLeft=");
            sb.append(this.bottomLeft);
            sb.append(", bottomRight=");
            sb.append(this.bottomRight);
            sb.append(")");
            return sb.toString();
        }
    }
}
