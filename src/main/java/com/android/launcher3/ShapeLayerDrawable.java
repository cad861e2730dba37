package com.android.launcher3;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.graphics.PathParser;

import projekt.launcher.App;

/**
 * An icon of a background and a foreground layer, cut to the launcher's icon shape (the shape
 * override, else the system's mask); path is that shape at the drawable's bounds.
 */
public class ShapeLayerDrawable extends LayerDrawable {
    public final Path path = new Path();

    public ShapeLayerDrawable(Drawable background, Drawable foreground) {
        super(new Drawable[]{background, foreground});
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        path.set(PathParser.createPathFromPathData(App.getContextHelper().getEffectiveIconMask()));
        // The shapes are drawn in a 100 x 100 box
        Matrix matrix = new Matrix();
        matrix.setScale(bounds.width() / 100f, bounds.height() / 100f);
        matrix.postTranslate(bounds.left, bounds.top);
        path.transform(matrix);
    }
}
