/*
 * Reads a backup archive chosen for restore, shows its profile preview, then scans the archive for
 * three known entries to decide which restore checkboxes to enable and pre-check. Archive reads
 * run in the calling context, and every UI change switches to the main thread. If no entry is
 * found, or an IOException occurs, it shows a message and closes the activity through
 * BackupNavigator.
 */
package com.android.launcher3

import android.util.Log
import android.widget.Toast
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.launcher.R
import projekt.launcher.activities.backupreset.RestoreActivity

/**
 * Load backup and evaluate what has to be restored
 */
suspend fun CoroutineScope.loadItem(
    restoreActivity: RestoreActivity,
    zipFile: DocumentFile,
) {
    try {
        val previewFile = BackupManager.INSTANCE.getProfilePreview(restoreActivity, zipFile)
        withContext(Dispatchers.Main) {
            restoreActivity.binding.previewImage.setImageURI(previewFile.toUri())
            BackupNavigator.onPreviewLoaded(restoreActivity)
        }

        val resolver = restoreActivity.contentResolver

        // Each call opens a new stream on the document URI and reads entries in order until a name
        // matches exactly, so the three checks read the archive up to three times. It returns
        // false when the archive ends without a match.
        fun checkEntryExist(name: String): Boolean {
            return ZipInputStream(resolver.openInputStream(zipFile.uri)).use { stream ->
                var entry: ZipEntry? = stream.nextEntry
                while (entry != null && entry.name != name) entry = stream.nextEntry
                entry != null
            }
        }

        // Flags map by position: isChecked to the wallpaper, isLoading to the preferences file,
        // isRestoring to the launcher database.
        restoreActivity.isChecked = checkEntryExist("wallpaper.png")
        restoreActivity.isLoading = checkEntryExist("projekt.launcher_preferences.xml")
        restoreActivity.isRestoring = checkEntryExist("launcher.db")

        withContext(Dispatchers.Main) {
            restoreActivity.binding.checkboxWallpaper.isEnabled = restoreActivity.isChecked
            restoreActivity.binding.checkboxSettings.isEnabled = restoreActivity.isLoading
            restoreActivity.binding.checkboxHomescreen.isEnabled = restoreActivity.isRestoring

            restoreActivity.binding.checkboxWallpaper.isChecked = restoreActivity.isChecked
            restoreActivity.binding.checkboxSettings.isChecked = restoreActivity.isLoading
            restoreActivity.binding.checkboxHomescreen.isChecked = restoreActivity.isRestoring

            RestoreActivity.setProgressVisible(restoreActivity, false)
            // An archive holding none of the three entries leaves nothing to restore, so the
            // activity is closed.
            if (!(restoreActivity.isChecked || restoreActivity.isLoading || restoreActivity.isRestoring )) {
                Toast.makeText(restoreActivity, R.string.cf, Toast.LENGTH_SHORT).show()
                BackupNavigator.finishActivity(restoreActivity)
            }
        }
    } catch (e: IOException) {
        // Catches an IOException from the preview load or from any entry scan.
        Log.e("Restore", "Failed to load item", e)
        withContext(Dispatchers.Main) {
            Toast.makeText(restoreActivity, R.string.cf, Toast.LENGTH_SHORT).show()
            BackupNavigator.finishActivity(restoreActivity)
        }
    }
}
