/*
 * Loads a backup profile when its list row is clicked. The load runs on the IO dispatcher while a
 * modal progress dialog covers the screen.
 */
package projekt.launcher.activities.backupreset

import android.app.ProgressDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import projekt.launcher.R
import projekt.launcher.activities.backupreset.BackupResetActivity.BackupListAdapter.BackupViewHolder

class CoroutineLaunchClickListener(private val document: DocumentFile, private val holder: BackupViewHolder, view: View) : View.OnClickListener {
    override fun onClick(v: View) {
        with(holder.adapter.activity) {
            // The job is tied to the activity's lifecycle scope, so it is cancelled if the
            // activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                // The dialog is indeterminate and cannot be cancelled, so the user cannot dismiss
                // it before loading ends.
                val dialog = ProgressDialog.show(v.context, null, getString(R.string.sx), true, false)
                launch(Dispatchers.IO) {
                    LoadBackupProfile(this, this@with, document)()
                }.invokeOnCompletion { dialog.dismiss() }
            }
        }
    }

}
