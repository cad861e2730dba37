package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Makes bitmaps by drawing into them. */
public final class BitmapCreator {
    private BitmapCreator() {
    }

    public static Bitmap create(int width, int height, Painter painter) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        painter.draw(canvas);
        canvas.setBitmap(null);
        return bitmap;
    }

    /** Draws a bitmap's content. */
    public interface Painter {
        void draw(Canvas canvas);
    }
}
