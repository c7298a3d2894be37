package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** The country the backend sees the request coming from; stored as JSON under "IP_DETAILS". */
data class IPModel(@SerializedName("countryCode") val countryCode: String? = null)
