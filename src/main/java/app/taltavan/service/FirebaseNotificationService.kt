/*
 * Handles FCM callbacks: a refreshed token is written to SharedPref, and a data message that
 * passes the login-code check is posted on RxBus for its subscribers. The companion reads the
 * stored token and requests a new one from FCM.
 */
package app.taltavan.service

import android.content.Context
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.LoginCodeReceivedEvent
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

/**
 * Keeps the FCM token (SharedPref "FCM_TOKEN") and turns a login-code push
 * (data type=LOGIN_CODE, requestId, code) into a [LoginCodeReceivedEvent] on [RxBus].
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class FirebaseNotificationService : Hilt_FirebaseNotificationService() {

    /**
     * Filled by Hilt when the service is created, so it is ready before onMessageReceived runs.
     */
    @Inject
    lateinit var rxBus: RxBus

    override fun onNewToken(token: String) {
        SharedPref.setString(this, "FCM_TOKEN", token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val requestId = data["requestId"]
        val code = data["code"]
        // All three checks must pass; a missing key reads as null, so a LOGIN_CODE message with an
        // empty code is dropped silently.
        if (data["type"] == "LOGIN_CODE" && !requestId.isNullOrEmpty() && !code.isNullOrEmpty()) {
            rxBus.send(LoginCodeReceivedEvent(requestId, code))
        }
    }

    companion object {
        /**
         * Yields an empty string when no token has been stored yet, so callers never see null.
         */
        fun getToken(context: Context): String = SharedPref.getString(context, "FCM_TOKEN") ?: ""

        /** Asks FCM for the token and stores it; without a configured Firebase app it only logs. */
        fun fetchFCMToken(context: Context) {
            val ctx = context.applicationContext ?: context
            try {
                // The listener runs later, after this method returns; a failed task leaves the
                // stored token unchanged, since no failure listener is attached.
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    if (!token.isNullOrEmpty()) SharedPref.setString(ctx, "FCM_TOKEN", token)
                }
            } catch (e: IllegalStateException) {
                Timber.w("FCM token unavailable: ${e.message}")
            }
        }
    }
}
