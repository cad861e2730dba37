package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws a shadow bitmap stretched to a width: its left and right halves at the ends, its middle
 * columns stretched between them.
 */
public class ShadowHelper {
    /** The bitmap's extra middle width, which is stretched. */
    public static final int EXTENSION_PX = 20;
    /** The part of the bitmap drawn, and where it goes. */
    public final Rect rect = new Rect();
    public final RectF rectF = new RectF();
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** Draws the whole bitmap from left to right with its top at top. */
    public void drawShadow(Bitmap bitmap, Canvas canvas, float left, float top, float right) {
        int height = bitmap.getHeight();
        rect.top = 0;
        rect.bottom = height;
        rectF.top = top;
        rectF.bottom = top + height;
        drawSideShadow(bitmap, canvas, left, right);
    }

    /** Draws the rows rect.top..rect.bottom of the bitmap into rectF's rows, from left to right. */
    public void drawSideShadow(Bitmap bitmap, Canvas canvas, float left, float right) {
        int width = bitmap.getWidth();
        int halfWidth = width / 2;
        drawRegion(bitmap, canvas, 0, halfWidth, left, left + halfWidth);
        drawRegion(bitmap, canvas, halfWidth, width, right - halfWidth, right);
        int halfExt = EXTENSION_PX / 4;
        drawRegion(bitmap, canvas, halfWidth - halfExt, halfWidth + halfExt, left + halfWidth,
                right - halfWidth);
    }

    private void drawRegion(Bitmap bitmap, Canvas canvas, int srcLeft, int srcRight, float dstLeft,
            float dstRight) {
        rect.left = srcLeft;
        rect.right = srcRight;
        rectF.left = dstLeft;
        rectF.right = dstRight;
        canvas.drawBitmap(bitmap, rect, rectF, paint);
    }
}
