package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides the revealing view once its circle has closed. */
public class RevealListener extends AnimatorListenerAdapter {
    public final View reveal;

    public RevealListener(View reveal) {
        this.reveal = reveal;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        reveal.setVisibility(View.INVISIBLE);
    }
}
