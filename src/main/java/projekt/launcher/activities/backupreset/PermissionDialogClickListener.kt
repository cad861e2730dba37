/*
 * Answers a permission rationale dialog button: kind 0 continues the pending Dexter permission
 * request, and kind 1 cancels it.
 */
package projekt.launcher.activities.backupreset

import android.content.DialogInterface
import com.karumi.dexter.PermissionToken

class PermissionDialogClickListener(private val kind: Int, private val token: PermissionToken) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) = when(kind) {
        0 -> token.continuePermissionRequest()
        1 -> token.cancelPermissionRequest()
        else -> throw NullPointerException()
    }
}
