package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Keeps a ReversibleFloatAnimator's state: 1 while its animation runs, 0 once it stops. */
public class ReversibleAnimationListener extends AnimatorListenerAdapter {
    public final ReversibleFloatAnimator owner;

    public ReversibleAnimationListener(ReversibleFloatAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.state = 1;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.state = 0;
    }
}
