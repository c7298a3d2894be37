/*
 * Exercises LoginActivity end to end under Robolectric. It checks which controls each combination
 * of login flags shows, phone login by SMS and by WhatsApp, the non-live number check, device fast
 * login that waits for a pushed code, Google sign-in and the country picker. setUp clears
 * App.countryList, starts a new backend, points BASE_URL at it and makes RxAndroid's main-thread
 * scheduler run work inline; tearDown stops the backend and resets that hook. Pushes the backend
 * sends are collected with takePushes and fed to FirebaseNotificationService through deliver(),
 * which plays the push channel. Helpers drain the main looper: waitFor polls a condition for at
 * most 5 s, and click() steps past the click debounce.
 */
package app.taltavan.ui.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CountryModel
import app.taltavan.db.LocalDB
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.ui.SplashActivity
import backend.BackendStandIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import com.tiktok.TikTokBusinessSdk
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val ctx: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn
    private val token = "test-fcm-token"

    @Before
    fun setUp() {
        // App.countryList lives longer than one test; clearing it keeps countries loaded in an
        // earlier test out of the next one.
        App.countryList.clear()
        backend = BackendStandIn.start(0)
        SharedPref.setString(ctx, "BASE_URL", backend.baseUrl())
        // Bus events are handled where they are sent (the main thread here), so a test decides
        // whether a push is handled before or after sendGcmCode's answer.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        backend.stop()
        RxAndroidPlugins.reset()
    }

    /**
     * Writes all six login flags and turns on only the names passed. For example,
     * flags("OTP_LOGIN") sets the other five to false, so no value carries over from an earlier
     * call.
     */
    private fun flags(vararg on: String) = listOf(
        "OTP_LOGIN", "WHATS_APP_OTP", "GOOGLE_LOGIN", "DEVICE_LOGIN", "IS_LIVE", "ALLOW_AGENCY_CREATION"
    ).forEach { SharedPref.setBoolean(ctx, it, it in on) }

    private fun launch(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Each pass drains the main looper and then sleeps so that network and Room threads can
        // post their results. After 5 s, check throws IllegalStateException with "timed out".
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Clicks past OnDelayClickListener's debounce and runs the 300 ms delayed step. */
    private fun click(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        v.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Expects the customer id field to carry exactly one filter, a LengthFilter; single() throws
     * if there is none or more than one.
     */
    private fun maxLength(a: LoginActivity) = (a.binding.customerId.filters.single() as InputFilter.LengthFilter).max

    /** Waits until [a] starts [cls] (started intents are recorded app-wide) and returns its intent. */
    private fun waitForStart(a: Activity, cls: Class<*>): Intent {
        var next: Intent? = null
        // nextStartedActivity removes each recorded start as it returns it, so starts of other
        // classes are used up until the wanted class appears.
        waitFor { next = shadowOf(a).nextStartedActivity; next?.component?.className == cls.name }
        return next!!
    }

    /**
     * Writes the rows into the same database name, local_db, that the activity reads. A separate
     * Room instance does the write and is closed afterwards.
     */
    private fun seedCountries(vararg c: CountryModel) =
        Room.databaseBuilder(ctx, LocalDB::class.java, "local_db").build().run {
            runBlocking { countryDao().insertAll(c.toList()) }
            close()
        }

    /**
     * Flag URLs point at the backend, so loading a flag image gets a real response. max and min
     * are passed on in that order as the number-length limits.
     */
    private fun country(code: String, dial: String, max: Int?, min: Int?) =
        CountryModel(code, code, dial, backend.baseUrl() + "flags/${code.lowercase()}.png", max, min)

    /** Plays FCM's part: the push service (made through Hilt) gets the test token. */
    private fun pushService() = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        .also { it.onNewToken(token) }

    /**
     * Wraps the map in a data-only RemoteMessage and hands it to onMessageReceived, as if it had
     * arrived from FCM.
     */
    private fun FirebaseNotificationService.deliver(data: Map<String, String>) =
        onMessageReceived(RemoteMessage.Builder("x").setData(data).build())

    @Test
    fun setUpShowsControlsForEachFlagCombination() {
        // Order: userLoginButtons, loginBtn, loginBtnWhatsapp, inputParent, lineView, google, fast, country picker
        fun vis(a: LoginActivity) = a.binding.run {
            listOf(userLoginButtons, loginBtn, loginBtnWhatsapp, inputParent, lineView, googleLoginBtn,
                fastLoginBtn, countryCodeView.root).joinToString("") { if (it.visibility == View.VISIBLE) "V" else "G" }
        }
        flags("ALLOW_AGENCY_CREATION") // no login method; the agency button is Vitok's only
        launch().let {
            // Reading the letters against the list: with only agency creation on, the two login
            // buttons and the picker are visible, the number input and the user buttons are gone,
            // and the agency button stays gone too.
            assertEquals("GVVGGGGV", vis(it))
            assertEquals(View.GONE, it.binding.createAgentBtn.visibility)
        }
        flags("OTP_LOGIN", "GOOGLE_LOGIN")
        // OTP with Google shows the SMS button, the input, the divider and the Google button, but
        // not WhatsApp or fast login.
        assertEquals("VVGVVVGV", vis(launch()))
        flags("WHATS_APP_OTP", "DEVICE_LOGIN")
        assertEquals("VGVVVGVV", vis(launch()))
        flags("OTP_LOGIN", "WHATS_APP_OTP")
        launch().let {
            assertEquals("VVVVGGGV", vis(it))
            assertEquals("Phone number", it.binding.phoneHint.hint)
            // With both OTP routes on, the number field allows 17 characters, the same upper bound
            // the picker test reaches when it clamps.
            assertEquals(17, maxLength(it))
            assertEquals(View.GONE, it.binding.trueCallerLoginBtn.visibility)
        }
        // Non-live: number input and user buttons only, 10 digits.
        flags("IS_LIVE", "GOOGLE_LOGIN", "DEVICE_LOGIN")
        launch().let {
            assertEquals("VVVVGGGG", vis(it))
            assertEquals(10, maxLength(it))
        }
        // The IP's country (any case) is looked up in LocalDB: its code and flag show.
        flags("OTP_LOGIN")
        seedCountries(country("IN", "+91", 10, 10), country("GB", "+44", 10, 9))
        SharedPref.setString(ctx, "IP_DETAILS", """{"countryCode":"gb"}""")
        launch().let {
            // The flag loads asynchronously, so the test waits for its drawable before reading the
            // code. The stored lowercase gb still matched the GB row.
            waitFor { it.binding.countryCodeView.ivFlag.drawable != null }
            assertEquals("+44", it.binding.countryCodeView.tvCode.text.toString())
        }
    }

    @Test
    fun phoneLoginBySmsAndWhatsApp() {
        flags("OTP_LOGIN")
        val a = launch()
        a.binding.loginBtn.performClick()
        // The terms check runs before any other validation, so an empty number still gets this
        // toast.
        assertEquals("Please accept terms and conditions.", toast())
        a.binding.loginBtn.performClick() // within the debounce: ignored
        assertEquals(1, ShadowToast.shownToastCount())
        a.binding.termsCheckbox.isChecked = true
        val cm = shadowOf(ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // With no active default network, the connectivity check fails before the number is read.
        cm.setDefaultNetworkActive(false)
        click(a.binding.loginBtn)
        assertEquals("No internet connection", toast())
        cm.setDefaultNetworkActive(true)
        click(a.binding.loginBtn)
        assertEquals("Please enter your mobile number", toast())
        a.binding.customerId.setText("9876543210")
        click(a.binding.loginBtnWhatsapp)
        // The WhatsApp route needs WHATS_APP_OTP; with only OTP_LOGIN set, it shows this toast and
        // starts nothing.
        assertEquals("whatsapp login is not working", toast())
        click(a.binding.loginBtn)
        shadowOf(a).nextStartedActivity.let {
            assertEquals(PhoneVerificationActivity::class.java.name, it.component!!.className)
            // The extras carry the number, the role, the medium and the dialing code without its
            // plus sign.
            assertEquals(listOf("9876543210", "USER", "SMS", "91"),
                listOf("mobile", "loginAs", "medium", "countryCode").map { k -> it.getStringExtra(k) })
        }

        flags("WHATS_APP_OTP")
        val b = launch()
        b.binding.termsCheckbox.isChecked = true
        b.binding.customerId.setText("9876543210")
        click(b.binding.loginBtn)
        // The same check applies the other way round: with only WhatsApp on, the SMS button
        // refuses and starts nothing.
        assertEquals("Phone number login is not working", toast())
        assertNull(shadowOf(b).nextStartedActivity)
        click(b.binding.loginBtnWhatsapp)
        assertEquals("Otp sent on whatsApp.", toast())
        assertEquals("WHATSAPP", shadowOf(b).nextStartedActivity.getStringExtra("medium"))
    }

    @Test
    fun nonLiveLoginChecksTheNumberThenVerifiesAndStartsFastLogin() {
        flags("IS_LIVE")
        pushService()
        val a = launch()
        a.binding.termsCheckbox.isChecked = true
        // In non-live mode the number is checked first for presence and then for length, before
        // any request is sent.
        for ((number, msg) in listOf("" to "Please enter your mobile number", "12345" to "Please enter a valid mobile number")) {
            a.binding.customerId.setText(number)
            click(a.binding.loginBtn)
            assertEquals(msg, toast())
        }
        // Clearing the filters lets an 11-digit number reach the check, which shows the length
        // rule holds apart from the input limit.
        a.binding.customerId.filters = arrayOf() // the 10-digit filter aside, 11 digits are refused too
        a.binding.customerId.setText("98765432101")
        click(a.binding.loginBtnWhatsapp)
        assertEquals("Please enter a valid mobile number", toast())
        a.binding.customerId.setText("9876543210")
        click(a.binding.loginBtn)
        // Non-live login starts phone verification for a result rather than starting it plainly.
        val request = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals("SMS", request.getStringExtra("medium"))
        // Handing the verification result back starts fast login: the progress view shows, and a
        // code request goes out with the FCM token that pushService registered.
        shadowOf(a).receiveResult(request, 22012024, null)
        assertEquals(View.VISIBLE, a.binding.fastLoginProgress.visibility)
        waitFor { a.requestId.isNotEmpty() }
        // The backend pushes exactly one message to the registered token, and it carries the
        // requestId that the activity received in the answer.
        assertEquals(a.requestId, backend.takePushes(token).single()["requestId"])
    }

    @Test
    fun fastLoginTakesThePushedCodeBeforeOrAfterTheRequestId() {
        flags("DEVICE_LOGIN")
        val fcm = pushService()
        val a = launch()
        // An unticked terms box stops fast login before any dialog appears or any request is sent.
        a.binding.fastLoginBtn.performClick()
        assertEquals("Please accept terms and conditions.", toast())
        a.binding.termsCheckbox.isChecked = true
        click(a.binding.fastLoginBtn)
        // A dialog stays up while the pushed code is awaited.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitFor { a.requestId.isNotEmpty() }
        val push = backend.takePushes(token).single()
        fcm.deliver(push + ("requestId" to "another")) // another request's code: dropped
        fcm.deliver(push + mapOf("type" to "OTHER", "code" to "1")) // not a login code: not sent on the bus
        // Only the matching push completes the login: the success toast shows, the dialog closes
        // and the splash starts.
        fcm.deliver(push)
        waitForStart(a, SplashActivity::class.java)
        assertEquals("Login successful", toast())
        assertEquals(2, ShadowToast.shownToastCount()) // no error from a dropped code
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val auth = SharedPref.getString(ctx, "AUTH_TOKEN")!!
        // The backend answers the device login with account 1001 as a USER whose details are not
        // yet available. The default of true makes a missing flag fail the check.
        assertEquals(listOf("1001", "USER", false), listOf(SharedPref.getString(ctx, "ACCOUNT_ID"),
            SharedPref.getString(ctx, "USER_ROLE"), SharedPref.getBoolean(ctx, "USER_DETAILS_AVAILABLE", true)))
        // The stored login response carries the same auth token that was saved under AUTH_TOKEN.
        assertTrue(SharedPref.getString(ctx, "LOGIN_RESPONSE")!!.contains("\"authToken\":\"$auth\""))
        // A first login is recorded as a new_user analytics event, and the account id is sent as
        // the ad SDK's identity.
        assertEquals("new_user", FirebaseAnalytics.getInstance(ctx).events.last().first)
        assertEquals("1001", TikTokBusinessSdk.identities.last()[0])

        // The push is handled before sendGcmCode's answer (the main looper has not run it yet).
        val b = launch()
        b.binding.termsCheckbox.isChecked = true
        b.binding.fastLoginBtn.performClick()
        // Polls the backend directly rather than the main looper, so the push is taken while
        // sendGcmCode's answer is still queued and requestId is still empty.
        var pushes = backend.takePushes(token)
        val end = System.currentTimeMillis() + 5000
        while (pushes.isEmpty() && System.currentTimeMillis() < end) pushes = backend.takePushes(token).also { Thread.sleep(5) }
        // Login still completes after this, so a code that arrives before its requestId is held
        // until the id comes.
        assertEquals("", b.requestId)
        fcm.deliver(pushes.single())
        waitForStart(b, SplashActivity::class.java)
        assertEquals("1001", SharedPref.getString(ctx, "ACCOUNT_ID")) // same device, same user
        // Each login issues a new auth token, while the account stays the same.
        assertTrue(auth != SharedPref.getString(ctx, "AUTH_TOKEN"))
    }

    @Test
    fun fastLoginErrors() {
        flags("DEVICE_LOGIN")
        // No FCM token: the backend refuses the code request; its reason shows and the screen closes.
        val a = launch()
        a.binding.termsCheckbox.isChecked = true
        click(a.binding.fastLoginBtn)
        // After the backend refuses the code request, the activity shows the backend's reason and
        // finishes itself.
        waitFor { a.isFinishing }
        assertEquals("Error: gcmId is required", toast())

        // From here a push service has registered the token, so code requests are accepted.
        val fcm = pushService()
        val b = launch()
        b.binding.termsCheckbox.isChecked = true
        SharedPref.setString(ctx, "BASE_URL", "http://127.0.0.1:1/")
        click(b.binding.fastLoginBtn)
        // A failed connection is reported as no internet, and the button stays clickable so the
        // user can retry.
        waitFor { toast() == "No internet connection" }
        assertTrue(b.binding.fastLoginBtn.isClickable)
        SharedPref.setString(ctx, "BASE_URL", backend.baseUrl())
        click(b.binding.fastLoginBtn)
        waitFor { b.requestId.isNotEmpty() }
        // Setting code to 1 sends a wrong code with the right requestId. The backend rejects the
        // login, its message shows, and no screen is started.
        fcm.deliver(backend.takePushes(token).single() + ("code" to "1"))
        waitFor { toast() == "Error: Wrong login code" }
        assertTrue(b.binding.fastLoginBtn.isClickable)
        assertNull(shadowOf(b).nextStartedActivity)
        // Tapping again asks for a new code, which logs in.
        click(b.binding.fastLoginBtn)
        waitFor { b.requestId.isNotEmpty() }
        fcm.deliver(backend.takePushes(token).single())
        waitForStart(b, SplashActivity::class.java)

        // 403 from the device login: the session is dropped and the login screen opens anew.
        val refuse = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Answers every path with 403 and no body; a length of -1 means no response body.
        refuse.createContext("/") { it.sendResponseHeaders(403, -1); it.close() }
        refuse.start()
        SharedPref.setString(ctx, "BASE_URL", "http://127.0.0.1:${refuse.address.port}/")
        SharedPref.setString(ctx, "AUTH_TOKEN", "old")
        val c = launch()
        // Called directly; every request to this server gets 403, so the argument values do not
        // matter.
        c.initiateLoginWithDeviceIdv1("device", "request", "123456")
        val next = waitForStart(c, LoginActivity::class.java)
        refuse.stop(0)
        // The login screen is restarted with CLEAR_TASK, so the refused session leaves nothing to
        // go back to, and the stored token is removed.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertNull(SharedPref.getString(ctx, "AUTH_TOKEN"))
    }

    @Test
    fun googleLoginWithTheSignInScreensResult() {
        flags("GOOGLE_LOGIN")
        val a = launch()
        a.binding.termsCheckbox.isChecked = true
        // Each attempt first checks that the button is disabled while sign-in runs. It then
        // returns the sign-in screen's result, with a Status and an optional account in the
        // extras.
        fun signIn(status: Int, account: GoogleSignInAccount? = null) {
            a.binding.googleLoginBtn.performClick()
            assertFalse(a.binding.googleLoginBtn.isEnabled)
            shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().putExtra("googleSignInStatus", Status(status)).putExtra("googleSignInAccount", account))
        }
        // A cancelled sign-in enables the button again, hides the progress and shows no toast.
        signIn(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)
        assertTrue(a.binding.googleLoginBtn.isEnabled)
        assertEquals(View.GONE, a.binding.googleLoginProgress.visibility)
        assertEquals(0, ShadowToast.shownToastCount())
        signIn(CommonStatusCodes.NETWORK_ERROR)
        // Any other failure shows the name of its status code.
        assertEquals("NETWORK_ERROR", toast())
        // The sign-in screen stores the account it signed in (Storage's format), then returns it.
        ctx.getSharedPreferences("com.google.android.gms.signin", 0).edit()
            .putString("defaultGoogleSignInAccount", "g1").putString("googleSignInAccount:g1", """{"id":"42",
                "tokenId":"google-id-token","email":"a@b.c","expirationTime":"9999999999","grantedScopes":[],
                "obfuscatedIdentifier":"g1"}""").commit()
        // A successful result with the stored account logs in through the backend as account 1001
        // and starts the splash.
        signIn(CommonStatusCodes.SUCCESS, Storage.getInstance(ctx).savedDefaultGoogleSignInAccount!!)
        waitForStart(a, SplashActivity::class.java)
        assertEquals("Login successful", toast())
        assertEquals("1001", SharedPref.getString(ctx, "ACCOUNT_ID"))
    }

    @Test
    fun countryChoiceSetsCodeFlagAndLengthLimits() {
        flags("OTP_LOGIN")
        // IN's own limits and XX's maximum of 20 are there to exercise the clamping checked below.
        seedCountries(country("IN", "+91", 12, 8), country("GB", "+44", 10, 9), country("XX", "+999", 20, 2))
        val a = launch()
        fun pick(dial: String) {
            a.binding.countryCodeView.root.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The picker opens as a bottom sheet under the tag CountrySelectionBottomSheet, and
            // its list fills from LocalDB asynchronously.
            val sheet = a.supportFragmentManager.findFragmentByTag("CountrySelectionBottomSheet")!!
            val rv = sheet.requireView().findViewById<RecyclerView>(R.id.country_list_rv)
            waitFor { rv.adapter?.itemCount == 3 }
            // The list is measured and laid out by hand so that its rows have view holders to find
            // and click.
            rv.measure(0, 0)
            rv.layout(0, 0, 1000, 1000)
            (0 until 3).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
                .first { it.findViewById<TextView>(R.id.country_dialing_code).text == dial }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Picking a row closes the sheet and shows the chosen dialing code in the picker.
            assertNull(a.supportFragmentManager.findFragmentByTag("CountrySelectionBottomSheet"))
            assertEquals(dial, a.binding.countryCodeView.tvCode.text.toString())
        }
        pick("+44")
        // GB's maximum of 10 becomes the field's length limit.
        assertEquals(10, maxLength(a))
        waitFor { a.binding.countryCodeView.ivFlag.drawable != null }
        pick("+999") // max 20 is out of 4..17
        assertEquals(17, maxLength(a))
        pick("+91") // India is 10 whatever its model says
        assertEquals(10, maxLength(a))
    }
}
