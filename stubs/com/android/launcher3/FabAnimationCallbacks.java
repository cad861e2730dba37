/* Stand-in for Material's ExtendedFloatingActionButton motion strategy (package-private). */
package com.android.launcher3;

import android.animation.Animator;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * The steps of an extended FAB's motion that FabAnimatorListener reports (material keeps its own
 * MotionStrategy package-private).
 */
public interface FabAnimationCallbacks {
    void onAnimationStart(Animator animator);

    void onFabAnimationCancel();

    void onFabAnimationEnd();

    /**
     * The motion ran to its end; the callback, when given, hears of the change.
     */
    void onFabAnimationComplete(ExtendedFloatingActionButton.OnChangedCallback callback);
}
