package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

/**
 * STAND-IN for Firebase Analytics (com.google.firebase:firebase-analytics is not served here).
 * Same entry points as the SDK; logged events are only recorded in memory, in [events].
 */
class FirebaseAnalytics private constructor() {
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
