/*
 * Takes the Uri of the document the user picked and opens it as a backup on the IO dispatcher,
 * within the activity's lifecycle.
 */
package projekt.launcher.activities.backupreset

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UriResultCallback<O>(private val activity: BackupResetActivity) : ActivityResultCallback<O> {
    override fun onActivityResult(it: O) {
        // A null result, as when the picker is cancelled, returns without doing anything.
        val uri = it as Uri? ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.openBackup(DocumentFile.fromSingleUri(activity, uri), null)
        }
    }
}
