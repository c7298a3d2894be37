package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** Answer to the user details call. */
data class UserDetailsResponse(@SerializedName("user") val user: User = User())

/** Answer to the wallet balance call. */
data class WalletBalanceResponse(@SerializedName("balance") val balance: Double = 0.0)
