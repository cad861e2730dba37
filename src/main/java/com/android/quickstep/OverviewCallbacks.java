package com.android.quickstep;

import android.content.Context;

import com.android.launcher3.ActionBarHelper;

import projekt.launcher.R;

/**
 * What the launcher does when the system's recents shows the overview. The class used is named by
 * R.string.overview_callbacks_class.
 */
public class OverviewCallbacks {
    private static OverviewCallbacks instance;

    public static OverviewCallbacks get(Context context) {
        if (instance == null) {
            instance = ActionBarHelper.getOverrideObject(OverviewCallbacks.class,
                    context.getApplicationContext(), R.string.overview_callbacks_class);
        }
        return instance;
    }

    /** Closes the launcher's own windows before the overview shows. */
    public void closeAllWindows() {
    }

    /** Told when the overview goes back to its first task. */
    public void onResetOverview() {
    }
}
