/*
 * Runs at launch: fetches the backend's app settings, copies the login switches, policy texts and
 * IP details into SharedPref, and replaces the stored countries in LocalDB. It then opens the next
 * screen and finishes. Every outcome ends in route(), which decides only from what is already
 * stored, so a failed or empty response still moves on. The countries write runs in
 * lifecycleScope, and route() waits for it, so the next screen finds the fresh list.
 */
package app.taltavan.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.AppSettings
import app.taltavan.db.LocalDB
import app.taltavan.service.ApiService
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.onboarding.OnboardActivity
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject

/**
 * Launcher: stores the backend's app settings (countries into LocalDB), then routes by the stored
 * session; a failed fetch routes with what is stored.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var localDB: LocalDB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Retrofit on Android delivers enqueue callbacks on the main thread, so save() and route()
        // read SharedPref and start activities from there.
        apiService.getAppSettings().enqueue(object : Callback<AppSettings> {
            override fun onResponse(call: Call<AppSettings>, response: Response<AppSettings>) {
                val s = response.body()
                // A non-2xx status or an empty body skips saving, so the settings stored earlier
                // stay in place.
                if (!response.isSuccessful || s == null) return route()
                save(s)
                lifecycleScope.launch {
                    s.countries?.let {
                        // clear() runs before insertAll(), so the table ends up holding exactly
                        // the new list. A null countries field leaves the old rows, and a database
                        // error is only logged, so routing still happens.
                        runCatching { localDB.countryDao().run { clear(); insertAll(it) } }
                            .onFailure { e -> Timber.e(e) }
                    }
                    route()
                }
            }

            override fun onFailure(call: Call<AppSettings>, t: Throwable) {
                Timber.e(t)
                route()
            }
        })
    }

    /**
     * Writes each flag under its key. ipDetails is serialised to JSON and written only when
     * present, so an absent value keeps the earlier one.
     */
    private fun save(s: AppSettings) {
        mapOf(
            "GOOGLE_LOGIN" to s.googleLogin, "DEVICE_LOGIN" to s.deviceLogin,
            "OTP_LOGIN" to s.otpLogin, "WHATS_APP_OTP" to s.whatsAppOtp,
            "FIREBASE_OTP" to s.firebaseOtp, "IS_LIVE" to s.isLive,
            "ALLOW_AGENCY_CREATION" to s.allowAgencyCreation,
            "INTERNATIONAL_STREAMERS_ENABLED" to s.internationalStreamersEnabled
        ).forEach { (k, v) -> SharedPref.setBoolean(this, k, v) }
        SharedPref.setString(this, "PRIVACY_POLICY", s.privacyPolicy)
        SharedPref.setString(this, "TERMS_AND_CONDITIONS", s.termsAndConditions)
        s.ipDetails?.let { SharedPref.setString(this, "IP_DETAILS", Gson().toJson(it)) }
    }

    /** No token -> login; empty profile -> onboarding with the stored user; else home. */
    private fun route() {
        val next = when {
            SharedPref.getString(this, "AUTH_TOKEN").isNullOrEmpty() ->
                Intent(this, LoginActivity::class.java)

            !SharedPref.getBoolean(this, "USER_DETAILS_AVAILABLE") ->
                Intent(this, OnboardActivity::class.java)
                    .putExtra("user", SharedPref.getString(this, "LOGIN_RESPONSE"))

            else -> Intent(this, HomeActivity::class.java)
        }
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back on the next screen cannot
        // return here.
        startActivity(next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
