/*
 * Deletes a backup document and its cached preview when its bottom-sheet option is tapped, then
 * refreshes the activity's backup list, closes the sheet and shows a toast naming the backup.
 */
package projekt.launcher.activities.backupreset

import android.view.View
import android.widget.Toast
import androidx.documentfile.provider.DocumentFile
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import projekt.launcher.R

/**
 * Handles deletion of backups
 */
class DeleteBackupClickListener(private val file: DocumentFile,
                                private val dialog: BottomSheetDialog,
                                private val holder: BackupResetActivity.BackupListAdapter.BackupViewHolder,
                                private val view: View) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only the first ".backup" text is dropped for the toast, so "home.backup" shows as
        // "home".
        val name = file.name!!.replace(".backup", "")
        val cacheDir = this.view.context.cacheDir
        val previewsDir = File(cacheDir, "prof_previews")
        val previewFile = File(previewsDir, file.name!!)
        // The preview's delete result is ignored, so a missing preview never blocks deleting the
        // backup.
        previewFile.delete()
        if (file.delete()) {
            holder.adapter.activity.loadBackupList()
            dialog.dismiss()
            Toast.makeText(this.view.context, holder.adapter.activity.getString(R.string.c2, name), Toast.LENGTH_LONG).show()
        }
    }
}
