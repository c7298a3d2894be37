/*
 * Holds one game entry read from JSON by Gson, with each field bound to the key named in its
 * SerializedName annotation.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also creates a no-argument constructor; a key missing
 * from the JSON leaves its field null, and the vars can be changed after parsing.
 */
data class AppGame(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("deleted") var deleted: Boolean? = null,
    @SerializedName("createdAt") var createdAt: String? = null,
    @SerializedName("creationDate") var creationDate: String? = null,
    @SerializedName("updatedAt") var updatedAt: String? = null,
    @SerializedName("updateDate") var updateDate: String? = null,
    @SerializedName("gameUrl") var gameUrl: String? = null,
    @SerializedName("logo") var logo: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("active") var active: Boolean? = null,
    @SerializedName("highlighted") var highlighted: Boolean? = null,
    @SerializedName("nativeGame") var nativeGame: Boolean? = null,
    @SerializedName("position") var position: Int? = null,
    @SerializedName("animationUrl") var animationUrl: String? = null,
    @SerializedName("gameType") var gameType: String? = null
)
