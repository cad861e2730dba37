/*
 * Dispatches a view click to one of two activity actions, chosen by the constructor's kind.
 */
package projekt.launcher.activities.backupreset

import android.view.View

class ActionClickListener(private val kind: Int, private val activity: BackupResetActivity) : View.OnClickListener {
    override fun onClick(view: View) = when(kind) {
        0 -> activity.onBackPressed()
        1 -> {
            activity.directoryPickerLauncher.launch("application/octet-stream", null)
            // The reset dialog shows at once, because the picker launch does not wait for a
            // result.
            activity.getResetDialog().dialog.show()
        }
        else -> throw NullPointerException()
    }
}
