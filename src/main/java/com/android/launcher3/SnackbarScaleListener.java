/*
 * Scales a snackbar's view uniformly, on each animator frame, to the animator's current value.
 */
package com.android.launcher3;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTransientBottomBar bar;

    public SnackbarScaleListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values; the one value sets both axes, e.g. 0.5 halves
        // width and height.
        float scaleY = (Float) (animator.getAnimatedValue());
        bar.getView().setScaleX(scaleY);
        bar.getView().setScaleY(scaleY);
    }
}
