package projekt.launcher.activities.backupreset

import android.app.Activity
import android.os.Handler
import android.text.format.DateUtils
import android.util.Log
import com.android.launcher3.BackupDocument
import com.android.launcher3.BackupRestorer
import com.android.launcher3.BackupRestorer.ProfileActionTask
import com.android.launcher3.CoroutineScope
import com.android.launcher3.Dispatchers
import com.android.launcher3.async
import java.io.IOException

private const val TAG = "Backup"

internal class LoadBackupProfile(
    private val scope: CoroutineScope,
    private val activity: Activity,
    private val backup: BackupDocument
) {
    /**
     * Returns Unit on success; on an IOException it logs and returns normally, so callers never
     * see the failure.
     */
    suspend operator fun invoke() = try {
        // The three checks run concurrently on the IO dispatcher; restore waits for all of their
        // results.
        val applyWallpaper = scope.async(Dispatchers.IO) { projekt.launcher.activities.backupreset.BackupResetWallpaperCheck() }
        val applyPreferences = scope.async(Dispatchers.IO) { projekt.launcher.activities.backupreset.BackupResetPreferencesCheck() }
        val applyLauncherDbEntry = scope.async(Dispatchers.IO) { projekt.launcher.activities.backupreset.LauncherDbEntryCheck() }

        BackupRestorer.restore(
            activity, backup,
            applyWallpaper.await(),
            applyPreferences.await(),
            applyLauncherDbEntry.await()
        )

        // The first argument selects which follow-up task is run.
        activity.runOnUiThread(
            ProfileActionTask(0, activity)
        )

        // Task 1 runs half a second later on the main looper, after task 0 has been queued.
        Handler(activity.mainLooper).postDelayed(
            ProfileActionTask(1, activity),
            DateUtils.SECOND_IN_MILLIS / 2
        )
        Unit
    } catch (e: IOException) {
        // Only IOException is caught; other exceptions propagate to the caller.
        Log.e(TAG, "Failed to load profile backup", e)
    }
}
