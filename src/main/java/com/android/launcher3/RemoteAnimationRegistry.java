/*
 * Collects remote animation adapters into one RemoteAnimationDefinition, keyed by transition and
 * activity type filter.
 */
package com.android.launcher3;

import android.view.RemoteAnimationDefinition;

public class RemoteAnimationRegistry {
    public final RemoteAnimationDefinition definition = new RemoteAnimationDefinition();

    public void addAnimation(int transition, int activityTypeFilter, AnimationHolder animationHolder) {
        this.definition.addRemoteAnimation(transition, activityTypeFilter, animationHolder.adapter);
    }
}
