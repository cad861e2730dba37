/*
 * Forwards Animator lifecycle events to FabAnimationCallbacks and tracks cancellation, so the
 * completion callback fires only for animations that end without being cancelled.
 */
package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class FabAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final FabAnimationCallbacks callbacks;
    public final ExtendedFloatingActionButton.OnChangedCallback listener;

    public FabAnimatorListener(ExtendedFloatingActionButton button, FabAnimationCallbacks fabAnimationCallbacks) {
        super();
        this.callbacks = fabAnimationCallbacks;
        this.listener = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Set before notifying, because Animator calls onAnimationEnd after onAnimationCancel and
        // that end must not report completion.
        this.cancelled = true;
        this.callbacks.onFabAnimationCancel();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.callbacks.onFabAnimationEnd();
        if (!this.cancelled) {
            this.callbacks.onFabAnimationComplete(null);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.callbacks.onAnimationStart(animation);
        // Cleared on every start, so a reused listener can report completion again after an
        // earlier cancel.
        this.cancelled = false;
    }
}
