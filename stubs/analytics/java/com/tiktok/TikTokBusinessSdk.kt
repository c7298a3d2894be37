package com.tiktok

/**
 * STAND-IN for the TikTok Business SDK (not on Maven Central). Same identify entry point;
 * identities are only recorded in memory, in [identities] (externalId, userName, phone, email).
 */
object TikTokBusinessSdk {
    val identities = mutableListOf<List<String?>>()

    @JvmStatic
    fun identify(externalId: String?, externalUserName: String?, phoneNumber: String?, email: String?) {
        identities += listOf(externalId, externalUserName, phoneNumber, email)
    }
}
