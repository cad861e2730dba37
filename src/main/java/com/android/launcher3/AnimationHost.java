package com.android.launcher3;

import android.view.View;

/** A view whose drawing follows an animation's progress. */
public class AnimationHost {
    public final View view;
    public float progress;

    public AnimationHost(View view) {
        this.view = view;
    }
}
