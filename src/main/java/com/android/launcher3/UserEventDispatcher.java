package com.android.launcher3;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Reports what the user does on the home screen. The class the launcher uses is named by
 * R.string.user_event_dispatcher_class.
 */
public class UserEventDispatcher {
    private static final String TAG = "UserEvent";

    public void logActionOnContainer(int action, int dir, int containerType, int pageIndex) {
        Log.d(TAG, "action " + action + " dir " + dir + " on container " + containerType
                + " page " + pageIndex);
    }

    /** A notification was opened from the view v. */
    public void logEvent(View v, PendingIntent intent) {
        Log.d(TAG, "notification " + intent.getCreatorPackage() + " from " + v.getTag());
    }

    /** An app was started from the view v (its tag is the item). */
    public void logAppLaunch(View v, Intent intent) {
        Log.d(TAG, "launch " + intent.getComponent() + " from " + v.getTag());
    }
}
