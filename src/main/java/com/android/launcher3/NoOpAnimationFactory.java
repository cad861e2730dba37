/*
 * Singleton AnimationFactory whose controller creation does nothing. Its remote-animation and
 * cancellation callbacks are forwarded to the shared AnimationFactoryDefaults helpers along with
 * this instance.
 */
package com.android.launcher3;

import com.android.quickstep.ActivityControlHelper;

public final class NoOpAnimationFactory implements ActivityControlHelper.AnimationFactory {
    public static final NoOpAnimationFactory instance;

    @Override
    public final void createActivityController(long duration, int transitionDirection) {
    }

    @Override
    public void onRemoteAnimationReceived(RemoteAnimationTargets targets) {
        AnimationFactoryDefaults.onRemoteAnimationReceived(this, targets);
    }

    @Override
    public void onTransitionCancelled() {
        AnimationFactoryDefaults.onTransitionCancelled(this);
    }

    /**
     * The private constructor leaves the static instance as the only object of this class.
     */
    private NoOpAnimationFactory() {
    }

    static {
        NoOpAnimationFactory noOpAnimationFactory = new NoOpAnimationFactory();
        instance = noOpAnimationFactory;
    }
}
