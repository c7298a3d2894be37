package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A Teen Patti round: the three hands, stakes and odds (in hundredths) per hand, and the user's bets. */
data class OpenTeenPattiGameModel(
    @SerializedName("handA") val handA: String? = null,
    @SerializedName("handB") val handB: String? = null,
    @SerializedName("handC") val handC: String? = null,
    @SerializedName("aAmount") val aAmount: Int = 0,
    @SerializedName("bAmount") val bAmount: Int = 0,
    @SerializedName("cAmount") val cAmount: Int = 0,
    @SerializedName("aOdds") val aOdds: Int = 0,
    @SerializedName("bOdds") val bOdds: Int = 0,
    @SerializedName("cOdds") val cOdds: Int = 0,
    @SerializedName("totalAmount") val totalAmount: Int = 0,
    @SerializedName("userCount") val userCount: Int = 0,
    @SerializedName("betCloseTimeLeft") val betCloseTimeLeft: Int = 0,
    @SerializedName("userBetDetails") val userBetDetails: ArrayList<UserBetDetail>? = null
)

/** One bet: betOn 1..3 is hand A..C. */
data class UserBetDetail(
    @SerializedName("betOn") val betOn: Int = 0,
    @SerializedName("betAmount") val betAmount: Int = 0
)
