package com.android.launcher3;

import java.util.List;

import projekt.launcher.activities.ActionChooserActivity;

/** Loads the launchable apps on the background thread, then shows them in the chooser. */
public final class ShowAppListRunnable implements Runnable {
    public final ActionChooserActivity activity;

    public ShowAppListRunnable(ActionChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<?> apps = ActionBarHelper.getExternalActivityList(activity);
        activity.mainHandler.post(() -> ActionChooserActivity.showAppList(activity, apps));
    }
}
