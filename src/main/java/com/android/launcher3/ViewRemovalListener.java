package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.CancellationSignal;

/**
 * Ends the view's transition when the animation finishes and, if the owner still had an
 * animator and the view is no longer a child of the parent, reports completion to the callback.
 */
public class ViewRemovalListener extends AnimatorListenerAdapter {
    
    public final ViewGroup parent;
    public final View view;
    public final FragmentAnimationHost owner;
    public final FragmentManagerHolder.FragmentHost fragmentManager;
    public final CancellationSignal target;

    public ViewRemovalListener(
            ViewGroup parent,
            View view,
            FragmentAnimationHost owner,
            FragmentManagerHolder.FragmentHost manager,
            CancellationSignal target) {
        this.parent = parent;
        this.view = view;
        this.owner = owner;
        this.fragmentManager = manager;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The parent's pending transition for the view is ended before any state is cleared.
        parent.endViewTransition(view);
        final FragmentAnimationHost.AnimationState cancelAnimation = owner.state;
        // The animator must be read before setState(null) clears it; the callback fires only if an
        // animation was still recorded.
        Animator cancelable = cancelAnimation == null ? null : cancelAnimation.animator;
        owner.setAnimator(null);
        // indexOfChild returns -1 only once the view is no longer a child, so a view that is still
        // attached gets no callback.
        if (cancelable != null && parent.indexOfChild(view) < 0) {
            fragmentManager.onComplete(owner, target);
        }
    }
}
