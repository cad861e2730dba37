package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class HardwareLayerListener extends AnimatorListenerAdapter {

    public final View view;

    public HardwareLayerListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Drops the hardware layer once the animation ends.
        this.view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The view renders into an offscreen layer for the length of the animation.
        this.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
