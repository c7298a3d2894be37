/*
 * The parsed login answer: getAuthToken gives the token or an empty string, and isEmpty treats a
 * blank name as unfinished onboarding.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The backend's answer to every login call: the session token and the user's profile. */
data class LoginResponse(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("authToken") val token: String? = null,
    @SerializedName("streamer") val streamer: Boolean = false,
    @SerializedName("newUser") val newUser: Boolean = false,
    @SerializedName("name") val name: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("streamerStatus") val streamerStatus: String? = null,
    @SerializedName("levelName") val levelName: String? = null
) {
    /**
     * The JSON key authToken lands in token; this never returns null, and an absent token gives an
     * empty string.
     */
    fun getAuthToken(): String = token ?: ""

    /** True while the profile has no name yet (onboarding not done). */
    fun isEmpty(): Boolean = name.isNullOrBlank()
}
