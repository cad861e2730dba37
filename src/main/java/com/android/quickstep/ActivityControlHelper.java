package com.android.quickstep;

import com.android.launcher3.RemoteAnimationTargets;

/** What the recents animation asks of the activity it runs over. */
public interface ActivityControlHelper {
    /** Makes the activity's side of the recents animation once the system hands it the windows. */
    interface AnimationFactory {
        void createActivityController(long duration, int transitionDirection);

        void onRemoteAnimationReceived(RemoteAnimationTargets targets);

        void onTransitionCancelled();
    }
}
