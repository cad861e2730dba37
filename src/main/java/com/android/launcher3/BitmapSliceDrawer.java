package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A utility class to render a horizontal slice of a bitmap.
 *
 * The sampled slice in the source bitmap is split into three parts,
 *  1. Left: the left half of the bitmap
 *  2. Middle: a 10px wide slice around the center of the bitmap
 *  3. Right: the right half of the bitmap
 *
 * The left and the right parts are drawn unscaled at both ends of the destination, and the
 * middle part is stretched to fill up the space between them.
 */
public class BitmapSliceDrawer {

    public final Rect srcRect = new Rect();
    public final RectF dstRect = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Source and destination span the bitmap's full height, so rows are never scaled vertically.
     * Only the middle slice stretches, horizontally.
     */
    public void drawRow(Bitmap bitmap, Canvas canvas,
            float left, float top, float right) {
        int rowHeight = bitmap.getHeight();
        srcRect.top = 0;
        srcRect.bottom = rowHeight;

        dstRect.top = top;
        dstRect.bottom = top + rowHeight;

        drawSlices(bitmap, canvas, left, right);
    }

    public final void drawPiece(
            Bitmap bitmap, Canvas canvas, int srcStart, int srcEnd, float dstStart, float dstEnd) {
        srcRect.left = srcStart;
        srcRect.right = srcEnd;

        dstRect.left = dstStart;
        dstRect.right = dstEnd;

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    }

    /**
     * Example: width 40 gives sideWidth 20. Columns 0–20 land at dstStart..dstStart+20, columns
     * 20–40 at dstEnd-20..dstEnd, and columns 15–25 stretch across the gap. The bitmap needs a
     * width of at least 10 and the destination at least the bitmap's width, or the middle piece
     * gets a negative extent.
     */
    public final void drawSlices(Bitmap bitmap, Canvas canvas, float dstStart, float dstEnd) {
        int w = bitmap.getWidth();
        int sideWidth = w / 2;
        float midDst = dstStart + sideWidth;
        float rightStart = dstEnd - sideWidth;
        drawPiece(bitmap, canvas, 0, sideWidth, dstStart, midDst);
        drawPiece(bitmap, canvas, sideWidth, w, rightStart, dstEnd);
        drawPiece(bitmap, canvas, sideWidth - 5, sideWidth + 5, midDst, rightStart);
    }
}
