package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** Answer to the login-code request; the code itself comes as a push. */
data class OtpModelV1(@SerializedName("requestId") val requestId: String = "")

/** A login code pushed for [requestId], sent on RxBus by the push service. */
data class LoginCodeReceivedEvent(val requestId: String, val gcmCode: String)
