package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** Plinko settings within the game metadata. */
data class PlinkoGameConfig(
    @SerializedName("rows") val rows: Int? = null,
    @SerializedName("betAmounts") val betAmounts: List<Int>? = null,
    @SerializedName("multipliers") val multipliers: List<Double>? = null
)
