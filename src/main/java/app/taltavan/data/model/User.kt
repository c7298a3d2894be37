package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A user's public profile as the backend sends it. */
data class User(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("streamerStatus") val streamerStatus: String? = null,
    @SerializedName("levelName") val levelName: String? = null
)
