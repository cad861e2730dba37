/*
 * AnimationSet holding one given animation; false keeps that animation's own interpolator instead
 * of sharing the set's.
 */
package com.android.launcher3;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public class SingleAnimationSet extends AnimationSet {
    public SingleAnimationSet(Animation animation) {
        super(false);
        addAnimation(animation);
    }
}
