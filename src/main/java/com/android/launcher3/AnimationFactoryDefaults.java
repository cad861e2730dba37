/*
 * Supplies no-op default handlers for an animation factory's remote-animation-received and
 * transition-cancelled callbacks.
 */
package com.android.launcher3;

import com.android.quickstep.ActivityControlHelper;

public final class AnimationFactoryDefaults {
    public static void onRemoteAnimationReceived(ActivityControlHelper.AnimationFactory animationFactory, RemoteAnimationTargets remoteAnimationTargets) {
    }

    public static void onTransitionCancelled(ActivityControlHelper.AnimationFactory animationFactory) {
    }
}
