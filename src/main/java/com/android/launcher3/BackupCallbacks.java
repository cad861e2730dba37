package com.android.launcher3;

import android.graphics.drawable.Drawable;

public interface BackupCallbacks {

    void onBackupNamed(String name, BackupIconCallbacks callbacks);

    void onBackupSelected(BackupSource source, BackupIconCallbacks callbacks);


    /**
     * Receives the icons found for a named backup, one call per icon, then a single finish call.
     */
    interface BackupIconCallbacks {

        void onIconLoaded(String name, Drawable iconDrawable);

        void onFinished();
    }
}
