/*
 * Owns at most one progress dialog per activity: showProgressFastLogin builds and shows it, and
 * dismiss closes it.
 */
package app.taltavan.common.utils.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.widget.TextView
import app.taltavan.R

/** Non-cancelable "waiting for login code" dialog of the fast login. */
class LoginProgressDialog(private val activity: Activity) {
    private var dialog: Dialog? = null

    fun showProgressFastLogin() {
        // Skips a finishing activity, whose window can no longer host a dialog, and skips when one
        // is already up, so repeated calls never stack dialogs.
        if (activity.isFinishing || dialog?.isShowing == true) return
        dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.login_progress_dialog)
            setCancelable(false)
            findViewById<TextView>(R.id.progress_text)?.setText(R.string.waiting_for_login_code)
            show()
        }
    }

    fun dismiss() {
        // Does nothing when the dialog was never shown or is already closed.
        dialog?.takeIf { it.isShowing }?.dismiss()
    }
}
