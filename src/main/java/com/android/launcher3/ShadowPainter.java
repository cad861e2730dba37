package com.android.launcher3;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
    /**
     * The static arrays are shared by all instances; the color arrays start zeroed and are not
     * filled here.
     */
    public static final int[] gradientColors = new int[3];
    public static final float[] gradientPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] radialColors = new int[4];
    public static final float[] radialPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public int ambientAlpha;
    public final Paint blurPaint;
    public Paint clearPaint = new Paint();
    public final Paint copyPaint;
    public final Paint keyPaint = new Paint();
    public int keyAlpha;
    public final Path shadowPath = new Path();
    public int transparentAlpha;

    public ShadowPainter() {
        // -16777216 is 0xFF000000, opaque black, so the alpha variants start from black.
        setBaseColor(-16777216);
        this.clearPaint.setColor(0);
        this.blurPaint = new Paint(4);
        this.blurPaint.setStyle(Paint.Style.FILL);
        // copyPaint copies the blur paint's settings as they are at construction; later changes to
        // blurPaint do not carry over.
        this.copyPaint = new Paint(this.blurPaint);
    }

    public void setBaseColor(int i) {
        // Keeps the base RGB and replaces alpha with 68, 20 or 0; for black this gives 0x44000000,
        // 0x14000000 and 0x00000000. Only keyPaint is updated to match.
        this.keyAlpha = ColorUtils.setAlphaComponent(i, 68);
        this.ambientAlpha = ColorUtils.setAlphaComponent(i, 20);
        this.transparentAlpha = ColorUtils.setAlphaComponent(i, 0);
        this.keyPaint.setColor(this.keyAlpha);
    }
}
