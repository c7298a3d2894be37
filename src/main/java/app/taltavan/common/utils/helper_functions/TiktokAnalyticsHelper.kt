/*
 * Passes the user id and optional name to the TikTok Business SDK's identify call, leaving its
 * last two arguments null.
 */
package app.taltavan.common.utils.helper_functions

import com.tiktok.TikTokBusinessSdk

/** Tells the TikTok Business SDK who the user is. */
object TiktokAnalyticsHelper {
    fun setTikTokIdentity(id: String, userName: String?) =
        TikTokBusinessSdk.identify(id, userName, null, null)
}
