package com.android.launcher3;

import android.annotation.SuppressLint;
import android.content.Context;

/** Whether a restore of the launcher's data is under way, kept in the device preferences. */
public final class RestoreStateManager {
    private RestoreStateManager() {
    }

    /** Stored at once with commit, as the process is restarted right after a restore. */
    @SuppressLint("ApplySharedPref")
    public static void setRestoring(Context context, boolean restoring) {
        ActionBarHelper.getDevicePrefs(context).edit().putBoolean("restore_task_pending", restoring).commit();
    }
}
