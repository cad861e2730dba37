/*
 * Reports whether a backup zip has an entry named exactly projekt.launcher_preferences.xml,
 * reading the entries in order and stopping at the first match.
 */
package projekt.launcher.activities.backupreset

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import java.util.zip.ZipInputStream

class BackupResetPreferencesCheck(private val context: Context, private val zipFile: DocumentFile) {
    suspend fun check(): Boolean {
        ZipInputStream(zipFile.uri.let(context.contentResolver::openInputStream)).use {
            var entry = it.nextEntry

            while (entry != null) {
                // Compares the full entry path, so a copy of the file inside a folder of the zip
                // does not match.
                if (entry.name == "projekt.launcher_preferences.xml") {
                    return true
                } else {
                    entry = it.nextEntry
                }
            }
        }
        return false
    }
}
