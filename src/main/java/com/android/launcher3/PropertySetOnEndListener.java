/*
 * An animator listener that, when an animation ends, writes a stored end value into a property of
 * the animated object.
 */
package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Property;

public class PropertySetOnEndListener<T, V> extends AnimatorListenerAdapter {
    public Property<T, V> property;
    public V endValue;

    public PropertySetOnEndListener(Property<T, V> property, V v) {
        this.property = property;
        this.endValue = v;
    }
    @Override
    public void onAnimationEnd(Animator animator) {
        // The cast requires the listener to be attached to an ObjectAnimator. Any other Animator
        // makes this throw ClassCastException.
        property.set((T)((ObjectAnimator) animator).getTarget(), endValue);
    }
}
