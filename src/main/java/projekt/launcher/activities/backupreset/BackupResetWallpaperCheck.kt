/*
 * Reports whether a backup zip has an entry named exactly wallpaper.png, reading the entries in
 * order and returning at the first match.
 */
package projekt.launcher.activities.backupreset

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import java.util.zip.ZipInputStream

class BackupResetWallpaperCheck(private val context: Context, private val zipFile: DocumentFile) {
    suspend fun check(): Boolean {
        ZipInputStream(zipFile.uri.let(context.contentResolver::openInputStream)).use {
            var entry = it.nextEntry

            while (entry != null) {
                if (entry.name == "wallpaper.png") {
                    return true
                } else {
                    entry = it.nextEntry
                }
            }
        }
        // Reached only after every entry was read without a match, which includes a zip with no
        // entries.
        return false
    }
}
