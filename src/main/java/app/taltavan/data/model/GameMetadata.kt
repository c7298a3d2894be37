/*
 * Groups game settings parsed from JSON by Gson, including the list of AppGame entries.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName use their property names as JSON keys.
 */
data class GameMetadata(
    @SerializedName("activeGames")
    val activeGames: ArrayList<String>?,
    @SerializedName("highlightedGame")
    val highlightedGame: String?,
    @SerializedName("maximumBetAmount")
    val maximumBetAmount: Int?,
    val ludoGameBetAmounts: ArrayList<String>?,
    val ludoHouseCutInPercent: Int?,
    val plinkoGameConfig: PlinkoGameConfig?,
    @SerializedName("appGames")
    val appGames: ArrayList<AppGame>
)
