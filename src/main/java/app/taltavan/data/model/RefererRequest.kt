/*
 * UTM attribution sent in a login body, read back from the JSON stored in preferences.
 */
package app.taltavan.data.model

import android.content.Context
import app.taltavan.common.utils.sharedpref.SharedPref
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** Install attribution sent with each login. */
data class RefererRequest(
    @SerializedName("utmSource") val utmSource: String? = null,
    @SerializedName("utmMedium") val utmMedium: String? = null,
    @SerializedName("utmCampaign") val utmCampaign: String? = null
) {
    /**
     * Reads preferences directly, so it needs only a Context and no instance.
     */
    companion object {
        /** The attribution stored as JSON under "REFERRER_ATTRIBUTION", null where none or unreadable. */
        fun getAttributionModelFromJson(context: Context): RefererRequest? = try {
            // Missing or blank text gives null without parsing; malformed JSON throws inside the
            // try and also gives null.
            SharedPref.getString(context, "REFERRER_ATTRIBUTION")?.takeIf { it.isNotBlank() }
                ?.let { Gson().fromJson(it, RefererRequest::class.java) }
        } catch (e: Exception) {
            null
        }
    }
}
