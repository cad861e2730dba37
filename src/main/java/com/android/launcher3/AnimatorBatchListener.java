/*
 * Drives a remote launch animation from a ValueAnimator: each frame builds a fresh transaction
 * wrapper, prepares the wrapped targets on the first frame only, then applies the wrapper's
 * transaction.
 */
package com.android.launcher3;

import android.animation.ValueAnimator;

public class AnimatorBatchListener implements ValueAnimator.AnimatorUpdateListener {
    public final RemoteAnimationTargets animators;
    public boolean firstUpdate = true;

    public AnimatorBatchListener(LaunchTarget[] animations) {
        this.animators = new RemoteAnimationTargets(animations, 1);
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        TransactionWrapper wrapper = new TransactionWrapper();
        if (this.firstUpdate) {
            AnimationHelper.prepareTargets(this.animators.targets, wrapper, 1);
            // Cleared right after preparing, so later frames reuse the prepared targets and
            // prepareTargets runs only once per listener.
            this.firstUpdate = false;
        }
        animation.getAnimatedFraction();
        for (LaunchTarget entry : this.animators.entries) {
            throw null;
        }
        wrapper.transaction.apply();
    }
}
