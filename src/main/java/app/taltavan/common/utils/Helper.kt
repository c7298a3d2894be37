/*
 * Context and Activity utilities: a stable device id, hiding the keyboard, phone-number checking,
 * signing out and error toasts. The device id and sign-out both go through SharedPref. Sign-out
 * removes only the session keys, so the stored device id survives it.
 */
package app.taltavan.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import java.io.IOException
import java.util.UUID

/** Device, keyboard, validation and session helpers. */
object Helper {
    /**
     * Keys removed on sign-out; DEVICE_ID and the location and attribution keys are not among
     * them, so those persist across accounts.
     */
    private val SESSION_KEYS = arrayOf(
        "ACCOUNT_ID", "AUTH_TOKEN", "USER_ROLE", "LOGIN_RESPONSE", "USER_DETAILS_AVAILABLE", "ON_BOARD"
    )

    /** ANDROID_ID, else a random id generated once and kept in SharedPref "DEVICE_ID". */
    fun getDeviceId(ctx: Context): String =
        Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
            .takeUnless { it.isNullOrEmpty() }
            ?: SharedPref.getString(ctx, "DEVICE_ID").takeUnless { it.isNullOrEmpty() }
            ?: UUID.randomUUID().toString().also { SharedPref.setString(ctx, "DEVICE_ID", it) }

    fun hideSoftKeyboard(activity: Activity) {
        // With nothing focused, a new View stands in so the call still has a view to take a window
        // token from.
        val view = activity.currentFocus ?: View(activity)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** 7 to 15 digits, nothing else (E.164 allows at most 15). */
    fun isValidPhoneNumber(s: String?): Boolean = s != null && s.matches(Regex("\\d{7,15}"))

    /** Drops the stored session (settings stay) and opens [cls] as a new task. */
    fun signOut(ctx: Context, cls: Class<*>) {
        // The session is cleared before the next screen starts, so that screen finds no old
        // session.
        SharedPref.clear(ctx, *SESSION_KEYS)
        // NEW_TASK with CLEAR_TASK replaces the existing back stack, so Back cannot return to
        // signed-in screens; NEW_TASK also lets a non-activity context start it.
        ctx.startActivity(
            Intent(ctx, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    /** Toasts not_connected for an I/O failure, else the throwable's message. */
    fun noNetworkToast(ctx: Context, t: Throwable) = toast(
        ctx,
        if (t is IOException) ctx.getString(R.string.not_connected)
        else t.message ?: ctx.getString(R.string.error_unknown)
    )
}
