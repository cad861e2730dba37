/*
 * On every ValueAnimator frame, copies the animated value, cast to float, into the holder's
 * progress and then invalidates the holder's view.
 */
package com.android.launcher3;

import android.animation.ValueAnimator;

public class InvalidatingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationHost holder;

    public InvalidatingUpdateListener(AnimationHost holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        holder.progress = (float) valueAnimator.getAnimatedValue();
        holder.view.invalidate();
    }
}
