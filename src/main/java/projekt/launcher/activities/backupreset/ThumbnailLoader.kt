package projekt.launcher.activities.backupreset

import android.widget.ImageView
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import com.android.launcher3.BackupManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows a backup's preview in its list item; the preview is read off the main thread, and it is
 * shown only while the holder still shows that backup.
 */
class ThumbnailLoader(
    private val item: DocumentFile,
    private val thumbnail: ImageView,
    private val adapter: BackupResetActivity.BackupListAdapter,
    private val holder: BackupResetActivity.BackupListAdapter.BackupViewHolder,
) {
    suspend operator fun invoke() {
        val preview = withContext(Dispatchers.IO) {
            BackupManager.INSTANCE.getProfilePreview(thumbnail.context, item)
        }
        if (preview.exists() && adapter.items.getOrNull(holder.bindingAdapterPosition) == item) {
            thumbnail.setImageURI(preview.toUri())
        }
    }
}
