package com.android.launcher3;

/**
 * Stand-in for the system's preparation of remote animation targets: the real helper shows each
 * target's surface (its leash) in the frame's transaction before the first frame. The stand-in's
 * targets (LaunchTarget) have no surfaces on this host, so there is nothing to show.
 */
public final class AnimationHelper {
    private AnimationHelper() {
    }

    public static void prepareTargets(LaunchTarget[] targets, TransactionWrapper wrapper, int mode) {
    }
}
