/*
 * Request bodies for the login calls. LoginModel is filled field by field and may leave any field
 * null. LoginDeviceIdModel must get every string at construction, and only refererRequest is
 * optional.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** Body of the Google and Truecaller logins: payload is the Google id token or the Truecaller payload. */
class LoginModel {
    @SerializedName("payload") var payload: String? = null
    @SerializedName("gcmId") var gcmId: String? = null
    @SerializedName("algorithm") var algorithm: String? = null
    @SerializedName("signature") var signature: String? = null
    @SerializedName("refererRequest") var refererRequest: RefererRequest? = null
}

/** Body of the device logins; gcm is the pushed login code and requestId its request (both "" without code). */
data class LoginDeviceIdModel(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("gcmId") val gcmId: String,
    @SerializedName("gcm") val gcm: String,
    @SerializedName("requestId") val requestId: String,
    @SerializedName("refererRequest") val refererRequest: RefererRequest?
)
