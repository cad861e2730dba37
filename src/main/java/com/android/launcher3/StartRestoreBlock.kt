package com.android.launcher3

import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.launcher.activities.backupreset.RestoreActivity

/**
 * Restores the parts of the backup that are ticked on the restore screen, off the main thread;
 * the restore ends with the launcher's restart, so the progress stays up.
 */
class StartRestoreBlock(
    private val activity: RestoreActivity,
    private val zipFile: DocumentFile,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = RestoreActivity.getBinding(activity)
        val wallpaper = binding.checkboxWallpaper.isChecked
        val preferences = binding.checkboxSettings.isChecked
        val databases = binding.checkboxHomescreen.isChecked
        RestoreActivity.setProgressVisible(activity, true)
        withContext(Dispatchers.IO) {
            BackupManager.INSTANCE.restoreProfile(activity, zipFile, wallpaper, preferences, databases)
        }
    }
}
