/*
 * Logs a named Firebase Analytics event that carries one boolean parameter, value, taken from
 * flag.
 */
package app.taltavan.common.utils.helper_functions

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends app events to Firebase Analytics. */
object AnalyticsHelper {
    fun sendEvent(name: String, ctx: Context, flag: Boolean) =
        FirebaseAnalytics.getInstance(ctx).logEvent(name, Bundle().apply { putBoolean("value", flag) })
}
