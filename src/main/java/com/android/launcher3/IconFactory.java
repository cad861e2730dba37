package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Works out how much an icon must shrink so that all icons look equally large. */
public class IconFactory {
    /** The share of the square that an icon's visible part may cover. */
    public static final float MAX_AREA_FACTOR = 0.7f;
    private static final int SIZE = 48;

    /**
     * The scale at which the icon's visible (non-transparent) part covers at most
     * MAX_AREA_FACTOR of the square; 1 for icons that cover less. outBounds receives the visible
     * part, as fractions of the square.
     */
    public float getScale(Drawable icon, RectF outBounds, Path path, boolean[] outMaskShape) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, SIZE, SIZE);
        icon.draw(canvas);
        int[] pixels = new int[SIZE * SIZE];
        bitmap.getPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        int visible = 0;
        int left = SIZE, top = SIZE, right = -1, bottom = -1;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                if ((pixels[y * SIZE + x] >>> 24) > 40) {
                    visible++;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (visible == 0) {
            return 1f;
        }
        if (outBounds != null) {
            outBounds.set(left / (float) SIZE, top / (float) SIZE, (right + 1) / (float) SIZE,
                    (bottom + 1) / (float) SIZE);
        }
        float area = visible / (float) (SIZE * SIZE);
        return area > MAX_AREA_FACTOR ? (float) Math.sqrt(MAX_AREA_FACTOR / area) : 1f;
    }
}
