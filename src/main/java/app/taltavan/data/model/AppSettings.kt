package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The backend's app settings: login methods, links, the caller's country and the country list. */
data class AppSettings(
    @SerializedName("googleLogin") val googleLogin: Boolean = false,
    @SerializedName("deviceLogin") val deviceLogin: Boolean = false,
    @SerializedName("otpLogin") val otpLogin: Boolean = false,
    @SerializedName("whatsAppOtp") val whatsAppOtp: Boolean = false,
    @SerializedName("firebaseOtp") val firebaseOtp: Boolean = false,
    @SerializedName("isLive") val isLive: Boolean = false,
    @SerializedName("allowAgencyCreation") val allowAgencyCreation: Boolean = false,
    @SerializedName("internationalStreamersEnabled") val internationalStreamersEnabled: Boolean = false,
    @SerializedName("privacyPolicy") val privacyPolicy: String? = null,
    @SerializedName("termsAndConditions") val termsAndConditions: String? = null,
    @SerializedName("ipDetails") val ipDetails: IPModel? = null,
    @SerializedName("countries") val countries: List<CountryModel>? = null
)
