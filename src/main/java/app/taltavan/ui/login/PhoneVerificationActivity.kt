/*
 * Placeholder screen whose title lists the number and medium taken from intent extras; a missing
 * extra prints as null.
 */
package app.taltavan.ui.login

import app.taltavan.ui.home.PlaceholderActivity

/** The OTP screen the phone login opens (placeholder): shows the number and the medium. */
class PhoneVerificationActivity : PlaceholderActivity("Verify") {
    override fun heading() = intent.run {
        "Verify +${getStringExtra("countryCode")} ${getStringExtra("mobile")} by ${getStringExtra("medium")}"
    }
}
