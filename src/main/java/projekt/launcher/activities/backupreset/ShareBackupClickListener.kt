/*
 * Shares a backup document through the system chooser when its bottom-sheet option is tapped. The
 * sheet is dismissed first. A send intent is then built that carries the backup's URI as a stream,
 * along with a text line made from string resources and the backup name.
 */
package projekt.launcher.activities.backupreset

import android.content.Intent
import android.view.View
import androidx.documentfile.provider.DocumentFile
import com.google.android.material.bottomsheet.BottomSheetDialog
import projekt.launcher.R

/**
 * Handles sharing of backups
 */
class ShareBackupClickListener(private val dialog: BottomSheetDialog,
                               private val name: String,
                               private val file: DocumentFile,
                               private val parent: BackupResetActivity.BackupListAdapter.BackupViewHolder,
                               view: View) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/octet-stream"
        // The u2 string is formatted with two arguments in order: the bm string, then the backup
        // name.
        intent
                .putExtra(Intent.EXTRA_TEXT,
                        String.format(
                                parent.adapter.activity.getString(R.string.u2),
                                parent.adapter.activity.getString(R.string.bm),
                                name
                        )
                )
        intent.putExtra(Intent.EXTRA_STREAM, file.uri)
        // The chooser title formats u1 with the bm string alone.
        val shareIntent = Intent.createChooser(intent, String.format(parent.adapter.activity.getString(R.string.u1), parent.adapter.activity.getString(R.string.bm)))
        parent.adapter.activity.startActivity(shareIntent)
    }
}
