/*
 * A bitmap drawable that places its bitmap with standard gravity rules and reports a
 * rounded-rectangle outline taken from the base class bounds and radius.
 */
package com.android.launcher3;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;

public class RoundedBitmapDrawable extends BaseBitmapDrawable {

    public RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public void applyGravity(int cGravity, int cWidth, int cHeight,
                             Rect bounds, Rect out) {
        // Layout direction 0 is left-to-right, so relative gravities such as START resolve to the
        // left.
        Gravity.apply(cGravity, cWidth, cHeight, bounds, out, 0);
    }

    @Override
    public void getOutline(Outline outline) {
        // Called first so that the outline reads bounds and radius after this recomputation.
        computeRoundRect();
        outline.setRoundRect(super.bounds, radius);
    }
}
