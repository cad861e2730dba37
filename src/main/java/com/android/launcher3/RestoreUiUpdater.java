/*
 * Applies one running state, fixed at construction, to the restore screen's binding. The apply
 * button and the progress view take opposite visibility, and each checkbox is enabled only when
 * not running and its matching activity flag is set.
 */
package com.android.launcher3;

import android.view.View;
import android.widget.CheckBox;

import projekt.launcher.activities.backupreset.RestoreActivity;

public final class RestoreUiUpdater implements Runnable {
    public final RestoreActivity activity;
    public final boolean running;

    public RestoreUiUpdater(RestoreActivity restoreActivity, boolean running) {
        this.activity = restoreActivity;
        this.running = running;
    }

    /** Swaps the apply button for the progress view and locks the checkboxes while a restore runs. */
    @Override // java.lang.Runnable
    public final void run() {
        View backupApply = RestoreActivity.getBinding(this.activity).backupApply;
        boolean isRunning = this.running;
        int gone = 8;
        // 0 is View.VISIBLE and 8 is View.GONE, so the button shows only when idle.
        backupApply.setVisibility(!isRunning ? 0 : 8);
        CheckBox checkboxWallpaper = RestoreActivity.getBinding(this.activity).checkboxWallpaper;
        // The activity flags are read at run time, while running was fixed in the constructor.
        checkboxWallpaper.setEnabled(!this.running && this.activity.isChecked);
        CheckBox checkboxSettings = RestoreActivity.getBinding(this.activity).checkboxSettings;
        checkboxSettings.setEnabled(!this.running && this.activity.isLoading);
        CheckBox checkboxHomescreen = RestoreActivity.getBinding(this.activity).checkboxHomescreen;
        checkboxHomescreen.setEnabled(!this.running && this.activity.isRestoring);
        View backupProgress = RestoreActivity.getBinding(this.activity).backupProgress;
        // This mirrors the apply button, so exactly one of the two is visible.
        backupProgress.setVisibility(this.running ? 0 : gone);
    }
}
