/*
 * Restores a backup profile from a document by first deciding whether its wallpaper, preferences
 * and launcher database entry apply, then passing those three results to
 * BackupManager.restoreProfile. An IOException in any step is logged and swallowed; other
 * exceptions propagate.
 */
package projekt.launcher.activities.backupreset

import android.app.Activity
import android.os.Handler
import android.text.format.DateUtils
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import com.android.launcher3.BackupManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.io.IOException

private const val TAG = "Backup"

internal class LoadBackupProfile(
    private val scope: CoroutineScope,
    private val activity: Activity,
    private val backup: DocumentFile
) {
    suspend operator fun invoke() = try { coroutineScope {
        // All three checks start concurrently on the IO dispatcher, and restoreProfile waits until
        // each has finished.
        val applyWallpaper = async(Dispatchers.IO) { BackupResetWallpaperCheck(activity, backup).check() }
        val applyPreferences = async(Dispatchers.IO) { BackupResetPreferencesCheck(activity, backup).check() }
        // This cast requires a BackupResetActivity; any other activity throws ClassCastException,
        // which the catch does not handle.
        val applyLauncherDbEntry = async(Dispatchers.IO) { LauncherDbEntryCheck.hasLauncherDb(activity as BackupResetActivity, backup) }

        BackupManager.INSTANCE.restoreProfile(
            activity, backup,
            applyWallpaper.await(),
            applyPreferences.await(),
            applyLauncherDbEntry.await()
        )

        // restoreProfile ends with the restart message and, half a second later, the restart
        Unit
    } } catch (e: IOException) {
        Log.e(TAG, "Failed to load profile backup", e)
    }
}
