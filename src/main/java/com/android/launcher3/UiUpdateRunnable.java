package com.android.launcher3;

import android.view.View;

import projekt.launcher.activities.backupreset.BackupActivity;
import projekt.launcher.databinding.BackupActivityBinding;

/** Shows the progress instead of the apply button while a backup runs, and locks the title. */
public final class UiUpdateRunnable implements Runnable {
    public final BackupActivity activity;
    public final boolean inProgress;

    public UiUpdateRunnable(BackupActivity activity, boolean inProgress) {
        this.activity = activity;
        this.inProgress = inProgress;
    }

    @Override
    public void run() {
        BackupActivityBinding binding = activity.getBinding();
        binding.backupApply.setVisibility(inProgress ? View.GONE : View.VISIBLE);
        binding.backupProgress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        binding.title.setEnabled(!inProgress);
    }
}
