/*
 * Runs SplashActivity against the backend that BackendStandIn starts, then checks which screen it
 * routes to and what it stores along the way. Each test instance points BASE_URL at that backend
 * as it is constructed, so every request the splash makes goes there, and the backend is stopped
 * after each test. route() builds the splash, then drains the main looper and sleeps in turns
 * until a started activity is recorded, because network answers come back on other threads. The
 * three cases are no session, a fresh device-login session with an empty profile, and an
 * unreachable backend.
 */
package app.taltavan.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.LoginDeviceIdModel
import app.taltavan.service.RetrofitInstance
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.onboarding.OnboardActivity
import backend.BackendStandIn
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn.start(0).also { SharedPref.setString(ctx, "BASE_URL", it.baseUrl()) }

    @After
    fun stop() = backend.stop()

    /** Starts the launcher and waits (main looper + OkHttp) for the screen it starts. */
    private fun route(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Polls for up to 10 s. Each sleep gives OkHttp's threads time to deliver responses, and
        // those responses then post work to the main looper.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The first recorded start is taken as the route, and by that point the splash must
            // already be finishing itself.
            shadowOf(splash).nextStartedActivity?.let { assertTrue(splash.isFinishing); return it }
            Thread.sleep(20)
        }
        throw AssertionError("the splash started nothing")
    }

    @Test
    fun noSessionStoresSettingsAndCountriesThenOpensLogin() {
        val next = route()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(SharedPref.getBoolean(ctx, "GOOGLE_LOGIN") && SharedPref.getBoolean(ctx, "OTP_LOGIN"))
        assertFalse(SharedPref.getBoolean(ctx, "IS_LIVE"))
        // The IP lookup is stored as JSON under IP_DETAILS, and only its countryCode is read back
        // here.
        assertEquals("IN", Gson().fromJson(SharedPref.getString(ctx, "IP_DETAILS"), Map::class.java)["countryCode"])
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        // The countries the splash fetched were written to the Room database that LoginActivity
        // exposes as localDB; sorting both lists ignores the order of insertion.
        val countries = runBlocking { login.localDB.countryDao().allCountry() }
        assertEquals(listOf("+91", "+1", "+44", "+971", "+880", "+977").sorted(), countries.map { it.dialingCode }.sorted())
    }

    @Test
    fun sessionWithEmptyProfileOpensOnboardingWithTheStoredUser() {
        // A session as a device login leaves it: the token works for the calls after login.
        val api = RetrofitInstance.getLoginService(ctx)
        // Logs in through the Retrofit service directly, so the stored token, the response and the
        // flag match what a device login leaves behind.
        val login = api.validateWithDeviceId(LoginDeviceIdModel("dev-1", "fcm", "", "", null)).execute().body()!!
        val json = Gson().toJson(login)
        SharedPref.setString(ctx, "AUTH_TOKEN", login.getAuthToken())
        SharedPref.setString(ctx, "LOGIN_RESPONSE", json)
        // The response's isEmpty() decides USER_DETAILS_AVAILABLE; an empty profile leaves it
        // false, and that sends the splash to onboarding.
        SharedPref.setBoolean(ctx, "USER_DETAILS_AVAILABLE", !login.isEmpty())
        val next = route()
        assertEquals(OnboardActivity::class.java.name, next.component!!.className)
        // The onboarding screen gets the stored login JSON unchanged as its user extra.
        assertEquals(json, next.getStringExtra("user"))
        // A 200 from getUserDetails shows that the session token is still accepted after routing.
        assertEquals(200, runBlocking { api.getUserDetails() }.code())
    }

    @Test
    fun failedFetchRoutesWithWhatIsStored() {
        // With the backend stopped, every fetch fails. Routing then depends only on the stored
        // token and USER_DETAILS_AVAILABLE, and stored flags such as GOOGLE_LOGIN keep their
        // values.
        backend.stop()
        SharedPref.setString(ctx, "AUTH_TOKEN", "t")
        SharedPref.setBoolean(ctx, "USER_DETAILS_AVAILABLE", true)
        SharedPref.setBoolean(ctx, "GOOGLE_LOGIN", false)
        assertEquals(HomeActivity::class.java.name, route().component!!.className)
        assertFalse(SharedPref.getBoolean(ctx, "GOOGLE_LOGIN"))
    }
}
