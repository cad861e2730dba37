package com.android.launcher3;

import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

/**
 * The bubble behind the fast scroller's section name: round, but for the corner that points at
 * the scroller (bottom right, bottom left in right-to-left layouts).
 */
public class ScrollbarBackground extends ShapeDrawable {
    private final boolean rtl;

    public ScrollbarBackground(int color, boolean rtl) {
        getPaint().setColor(color);
        this.rtl = rtl;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        float r = Math.min(bounds.width(), bounds.height()) / 2f;
        setShape(new RoundRectShape(rtl ? new float[]{r, r, r, r, r, r, 0, 0}
                : new float[]{r, r, r, r, 0, 0, r, r}, null, null));
        super.onBoundsChange(bounds);
    }
}
