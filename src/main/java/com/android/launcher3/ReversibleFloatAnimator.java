package com.android.launcher3;

import android.animation.ValueAnimator;

/**
 * Float animation that can be turned around mid-run. The new run starts from the current value,
 * and its duration is clamped to 0..duration.
 */
public class ReversibleFloatAnimator {

    public ValueAnimator animator;
    public long duration;
    public float startValue;
    public float endValue;
    public int state;
    public boolean firstRun = true;
    public Object tag = null;

    public ReversibleFloatAnimator(long duration, float startValue, float endValue) {
        animator = ValueAnimator.ofFloat(startValue, endValue).setDuration(duration);
        this.duration = duration;
        this.startValue = startValue;
        this.endValue = endValue;
        animator.addListener(new ReversibleAnimationListener(this));
    }

    /** Animates from the current value towards the end value (direction 1) or the start value. */
    public final void reverse(int direction) {
        // Read before cancel() so the played time belongs to the interrupted run. For example,
        // with duration 300 and 100 ms played, the new run lasts 200 ms.
        long currentDuration = animator.getCurrentPlayTime();
        // If we've never started an animation before, the current value will
        // be at the start without needing to access it.
        float currentValue = firstRun ? startValue : (Float) animator.getAnimatedValue();
        // Stops the running animation before its target values are replaced.
        animator.cancel();
        float newEnd = (direction == 1) ? endValue : startValue;
        // Only the part of the duration that has already been played is used for the way back.
        animator.setDuration(Math.max(0,
                Math.min(duration-currentDuration, duration)));
        animator.setFloatValues(currentValue, newEnd);
        animator.start();
        firstRun = false;
    }
}
