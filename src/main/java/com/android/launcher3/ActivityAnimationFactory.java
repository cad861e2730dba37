/*
 * Declares builders for a launch: an animator set over the targets, and the activity options.
 */
package com.android.launcher3;

import android.animation.AnimatorSet;
import android.app.ActivityOptions;
import android.os.Handler;

public interface ActivityAnimationFactory {
    AnimatorSet createAnimatorSet(LaunchTarget[] items);

    ActivityOptions createActivityOptions(Handler mUiHandler, long originalStartTime);
}
