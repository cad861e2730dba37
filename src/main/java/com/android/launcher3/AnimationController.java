package com.android.launcher3;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.util.Property;

/**
 * Sets properties for a state change: at once without an animator set, else as animations added to
 * the set.
 */
public class AnimationController {
    public final AnimatorSet animatorSet;

    public AnimationController(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    public <T> void animateProperty(T target, Property<T, Float> property, float value,
            TimeInterpolator interpolator) {
        if (animatorSet == null) {
            property.set(target, value);
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, property, value);
        anim.setInterpolator(interpolator);
        animatorSet.play(anim);
    }

    public <T> void animateColorProperty(T target, Property<T, Integer> property, int value,
            TimeInterpolator interpolator) {
        if (animatorSet == null) {
            property.set(target, value);
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofInt(target, property, value);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setInterpolator(interpolator);
        animatorSet.play(anim);
    }
}
