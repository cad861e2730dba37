/*
 * Abstract base for icon shadow schemes: its constructor copies alpha, radius, size and
 * enabled/outline settings from a BlurBuilder, and each subclass implements createShadow to
 * produce the shadow bitmap.
 */
package com.android.launcher3;

import android.graphics.Bitmap;

public abstract class BlurScheme {
    public int ambientAlpha;
    public int iconSize;
    public boolean isEnabled;
    public boolean isOutline;
    public int keyAlpha;
    public float shadowRadius;
    public int shadowSize;

    public abstract Bitmap createShadow(Bitmap bitmap, boolean z);

    public BlurScheme(BlurBuilder builder) {
        this.ambientAlpha = builder.ambientAlpha;
        this.keyAlpha = builder.keyAlpha;
        this.shadowRadius = builder.shadowRadius;
        this.isEnabled = builder.isEnabled;
        this.isOutline = builder.isOutline;
        this.shadowSize = builder.shadowSize;
        this.iconSize = builder.iconSize;
    }
}
