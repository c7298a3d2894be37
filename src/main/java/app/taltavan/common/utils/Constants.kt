package app.taltavan.common.utils

/** App-wide constants. */
object Constants {
    /** Channel the login code is sent through. */
    enum class SMS_TYPE { SMS, WHATSAPP }
}
