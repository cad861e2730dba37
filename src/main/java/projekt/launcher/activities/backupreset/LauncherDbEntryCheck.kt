package projekt.launcher.activities.backupreset

import androidx.documentfile.provider.DocumentFile
import java.util.zip.ZipInputStream

/**
 * Checks if the backup has launcher.db in it
 */
object LauncherDbEntryCheck {

    /**
     * Returns whether the backup has launcher.db in it or not
     */
    fun hasLauncherDb(activity: BackupResetActivity, file: DocumentFile): Boolean {
        // openInputStream can throw if the document is unreadable, and that exception is not
        // caught here.
        val inputStream = activity.contentResolver.openInputStream(file.uri)
        ZipInputStream(inputStream).use { zipInputStream ->
            var entry = zipInputStream.nextEntry
            // Only the entry name is read; a nested "dir/launcher.db" does not count.
            while (entry != null) {
                if (entry.name == "launcher.db") {
                    return true
                }
                entry = zipInputStream.nextEntry
            }
        }
        // An empty archive, or a stream that is not a zip, yields no entries and ends here.
        return false
    }
}
