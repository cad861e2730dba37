/*
 * Global-layout listener that passes the view to the callback whenever its measured width changes
 * while both dimensions are positive, and removes itself on the first layout whose width equals
 * the last one reported.
 */
package com.android.launcher3;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutWidthWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;

    public final WidthChangeCallback listener;

    public Integer lastWidth;

    @Override
    public void onGlobalLayout() {
        if (lastWidth != null && lastWidth == view.getMeasuredWidth()) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        }
        // Zero-size layouts are skipped without recording a width, so the listener keeps waiting
        // for a real measurement.
        if ((view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) &&
                (lastWidth == null || lastWidth != view.getMeasuredWidth())) {
            lastWidth = view.getMeasuredWidth();
            listener.transform(view);
        }
    }

    public LayoutWidthWatcher(View v, WidthChangeCallback callback) {
        this.view = v;
        this.listener = callback;
    }

}
