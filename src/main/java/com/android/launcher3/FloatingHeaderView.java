package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.android.launcher3.allapps.AllAppsContainerView;

/** The header over the drawer's app list; it shows while there is something to show in it. */
public abstract class FloatingHeaderView extends LinearLayout {
    /** The header's first child, faded with the drawer's content. */
    public View content;
    public boolean contentVisible = true;
    public int predictionRowHeight;

    public FloatingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public abstract void setContentVisibility(boolean headerVisible, boolean contentVisible,
            AnimationController animationController, Interpolator interpolator);

    public abstract boolean hasPredictions();

    /** The list scrolled to currentScroll of totalScroll pixels. */
    public abstract void onScrollChanged(int currentScroll, int totalScroll);

    public void onAppsUpdated(AllAppsContainerView.AdapterItem[] items, boolean restore) {
        setVisibility(hasPredictions() ? VISIBLE : GONE);
    }
}
