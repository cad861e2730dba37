/*
 * Closes the held progress dialog, if present, whatever throwable it receives.
 */
package projekt.launcher.activities.backupreset

import android.app.ProgressDialog

class DismissProgressDialog(private val dialog: ProgressDialog?) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        dialog?.dismiss()
    }
}
