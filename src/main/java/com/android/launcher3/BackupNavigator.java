package com.android.launcher3;

import android.app.Activity;

/**
 * Moves between the backup screens; a screen opened from a backup's thumbnail waits for its
 * preview before the shared thumbnail animates in.
 */
public final class BackupNavigator {
    private BackupNavigator() {
    }

    /** Holds the enter transition until the screen has its content. */
    public static void initialize(Activity activity) {
        activity.postponeEnterTransition();
    }

    /** Starts the held enter transition once the preview is shown. */
    public static void onPreviewLoaded(Activity activity) {
        activity.startPostponedEnterTransition();
    }

    /** Leaves the screen, playing the shared thumbnail back. */
    public static void navigateBack(Activity activity) {
        activity.finishAfterTransition();
    }

    /** Closes the screen once its work is done. */
    public static void finishActivity(Activity activity) {
        activity.finish();
    }
}
