/*
 * Tests OnboardActivity's page sets, how it fills the view model, its progress and back handling,
 * and its location-permission and GPS flow. Before each test the location manager gets a last GPS
 * fix, the geocoder gets a Karnataka address and both providers are turned on. A successful
 * location fetch therefore shows up as UserViewModel.streamerState becoming Karnataka.
 * controller() stores USER_ROLE and builds the activity with the user JSON and the streamerScreen
 * extra. The tests change permissions, GPS state and activity results, then check whether that
 * state was filled.
 */
package app.taltavan.ui.onboarding

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.taltavan.R
import app.taltavan.common.utils.helper_functions.LocationUtils
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.ui.onboarding.fragments.AddInterestFragment
import app.taltavan.ui.onboarding.fragments.AddLanguageFragment
import app.taltavan.ui.onboarding.fragments.AgeProofFragment
import app.taltavan.ui.onboarding.fragments.BirthdayFragment
import app.taltavan.ui.onboarding.fragments.GenderSelectorFragment
import app.taltavan.ui.onboarding.fragments.IntroVideoFragment
import app.taltavan.ui.onboarding.fragments.NickNameAvatarFragment
import app.taltavan.ui.onboarding.fragments.ProfilePicFragment
import app.taltavan.ui.onboarding.fragments.SelfieFragment
import app.taltavan.ui.user.UserViewModel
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class OnboardActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val perms = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
    /**
     * A getter, so each use takes the shadow of the current LocationManager instead of one
     * captured at construction.
     */
    private val lm get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @Before
    fun device() {
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 12.97; longitude = 77.59; time = 1
        })
        // The activity's geocoder comes from LocationUtils.geocoder, so this shadow answers every
        // reverse lookup with the Karnataka address.
        shadowOf(LocationUtils.geocoder(app)).setFromLocation(listOf(Address(Locale.US).apply { adminArea = "Karnataka" }))
        gps(true)
    }

    private fun gps(on: Boolean) = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        .forEach { lm.setProviderEnabled(it, on) }

    private fun controller(user: String? = "{}", role: String = "STREAMER", streamer: Boolean = false):
        ActivityController<OnboardActivity> {
        SharedPref.setString(app, "USER_ROLE", role)
        val intent = Intent(app, OnboardActivity::class.java).putExtra("streamerScreen", streamer)
        // A null user leaves the extra off entirely, and the final check of
        // userExtraFillsTheViewModel relies on that.
        user?.let { intent.putExtra("user", it) }
        return Robolectric.buildActivity(OnboardActivity::class.java, intent).setup()
    }

    private fun start(user: String? = "{}", role: String = "STREAMER", streamer: Boolean = false) =
        controller(user, role, streamer).get()

    /**
     * Resolving through the activity's ViewModelProvider returns the activity's own UserViewModel
     * instance, not a new one.
     */
    private fun vm(a: OnboardActivity) = ViewModelProvider(a)[UserViewModel::class.java]
    private fun pages(a: OnboardActivity) = a.binding.viewPager.adapter as FragmentStateAdapter
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startedWithTheStoredUserShowsTheUserPagesAndFetchesTheState() {
        shadowOf(app).grantPermissions(*perms)
        SharedPref.setString(app, "LOGIN_RESPONSE", """{"id":1001,"countryCode":"IN","levelName":"1"}""")
        val a = start(SharedPref.getString(app, "LOGIN_RESPONSE"), role = "USER")
        idle()
        // The USER role gets three pages, and FragmentStateAdapter tags the first page's fragment
        // f0.
        assertEquals(3, pages(a).itemCount)
        assertTrue(a.supportFragmentManager.findFragmentByTag("f0") is BirthdayFragment)
        // Progress is the current page's share of all pages: page 1 of 3 gives 33.
        assertEquals(33, a.binding.simpleProgressBar.progress)
        assertEquals("IN", vm(a).countryCode.value)
        // Permissions were granted before launch, so the location was read and geocoded during
        // startup.
        assertEquals("Karnataka", vm(a).streamerState)
    }

    @Test
    fun userExtraFillsTheViewModel() {
        // ON_BOARD holds a saved draft. Its name and dob fill onBoardModel, while the country and
        // avatar come from the user extra.
        SharedPref.setString(app, "ON_BOARD", """{"name":"Bo","dob":"2000-01-02"}""")
        val a = start(
            """{"name":"Ann","countryCode":"US","avatar":"a.png","streamerStatus":"REJECTED"}""",
            streamer = true
        )
        vm(a).run {
            assertEquals("US", countryCode.value)
            assertEquals("a.png", avatar.value)
            assertEquals("Ann", user?.name)
            assertEquals(listOf("Bo", "2000-01-02", "US", "a.png"),
                listOf(onBoardModel.name, onBoardModel.dob, onBoardModel.countryCode, onBoardModel.avatar))
            // A REJECTED status marks the user as rejected, and streamerScreen set to true marks
            // them as becoming a streamer.
            assertTrue(isRejected)
            assertTrue(becomeStreamer)
        }
        SharedPref.setString(app, "ON_BOARD", "")
        // With the draft blank, users with no status, a lowercase rejected status or APPROVED all
        // fall back to IN and take their name from the extra. None is rejected and, without
        // streamerScreen, none becomes a streamer, so the status match is case-sensitive.
        for (status in listOf("", ""","streamerStatus":"rejected"""", ""","streamerStatus":"APPROVED"""")) {
            val b = vm(start("""{"name":"Cy"$status}"""))
            assertEquals("IN", b.countryCode.value)
            assertEquals("Cy", b.onBoardModel.name)
            assertNull(b.onBoardModel.dob)
            assertFalse(b.isRejected)
            assertFalse(b.becomeStreamer)
        }
        assertNull(vm(start(null)).user)
    }

    @Test
    fun pagesFollowTheRoleThenBecomeStreamerThenRejected() {
        fun order(a: OnboardActivity, vararg at: Pair<Int, Class<*>>) = at.forEach { (i, c) ->
            assertEquals("page $i", c, pages(a).createFragment(i).javaClass)
        }
        val user = start(role = "USER", streamer = true)
        assertEquals(3, pages(user).itemCount)
        order(user, 0 to BirthdayFragment::class.java, 1 to NickNameAvatarFragment::class.java,
            2 to AddLanguageFragment::class.java)
        val streamer = start("""{"streamerStatus":"REJECTED"}""", streamer = true)
        // A rejected user on the streamer screen gets nine pages, ending with the intro video.
        assertEquals(9, pages(streamer).itemCount)
        order(streamer, 1 to GenderSelectorFragment::class.java, 3 to AddInterestFragment::class.java,
            6 to ProfilePicFragment::class.java, 8 to IntroVideoFragment::class.java)
        for (other in listOf(start("""{"streamerStatus":"REJECTED"}"""), start())) {
            // Without streamerScreen the full ten-page set shows, whether or not the user was
            // rejected.
            assertEquals(10, pages(other).itemCount)
            order(other, 2 to NickNameAvatarFragment::class.java, 6 to AgeProofFragment::class.java,
                8 to SelfieFragment::class.java, 9 to IntroVideoFragment::class.java)
        }
    }

    @Test
    fun progressFollowsThePageAndBackStepsBackUntilTheFirstPage() {
        val a = start()
        val pager = a.binding.viewPager
        // Swiping is turned off, so pages change only through the activity's own navigation.
        assertFalse(pager.isUserInputEnabled)
        pager.setCurrentItem(9, false)
        assertEquals(100, a.binding.simpleProgressBar.progress)
        // Back moves one page back and the progress follows it: page 9 of 10 shows 90.
        a.onBackPressed()
        assertEquals(8, pager.currentItem)
        assertEquals(90, a.binding.simpleProgressBar.progress)
        pager.setCurrentItem(1, false)
        a.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertEquals(10, a.binding.simpleProgressBar.progress)
        assertFalse(a.isFinishing)
        // Back on the first page finishes the activity instead of moving.
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun rationaleDialogRequestsThePermissionAndOnlyAFullGrantFetches() {
        val a = start()
        val rationale = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(rationale.isShowing)
        // Accepting the rationale requests both permissions with request code 100123.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(100123, shadowOf(a).lastRequestedPermission.requestCode)
        assertNull(vm(a).streamerState)
        shadowOf(app).grantPermissions(*perms)
        // An empty grant array from an interrupted request, and a partial grant, both leave the
        // state unset; only a grant of both permissions starts the fetch.
        for (grants in listOf(intArrayOf(), intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))) {
            a.onRequestPermissionsResult(100123, perms, grants)
            assertNull(vm(a).streamerState)
        }
        a.onRequestPermissionsResult(100123, perms, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        assertEquals("Karnataka", vm(a).streamerState)
    }

    @Test
    fun settingsResultsFetchWhenGpsOnElseAskToEnableIt() {
        val a = start()
        shadowOf(app).grantPermissions(*perms)
        // On a return from app settings (100133), the fetch runs whatever the result code, as long
        // as the permissions are now granted.
        shadowOf(a).callOnActivityResult(100133, Activity.RESULT_CANCELED, null)
        assertEquals("app settings", "Karnataka", vm(a).streamerState)
        vm(a).streamerState = null
        // On a return from location settings (100132), the fetch runs when GPS is on.
        shadowOf(a).callOnActivityResult(100132, Activity.RESULT_OK, null)
        assertEquals("Karnataka", vm(a).streamerState)
        vm(a).streamerState = null
        gps(false)
        // With GPS off, nothing is fetched. The activity instead shows a dialog whose positive
        // button opens location settings for result 100132 again.
        shadowOf(a).callOnActivityResult(100132, Activity.RESULT_CANCELED, null)
        assertNull(vm(a).streamerState)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(a.getString(R.string.gps_disabled_title), shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(a).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.action)
        assertEquals(100132, settings.requestCode)
    }

    @Test
    fun resumeWithoutPermissionAfterAskingShowsTheToastAndThePermissionDialog() {
        val c = controller()
        // Nothing is shown on launch until GPS_PERMISSION_ASKED is set.
        assertNull("not asked yet", ShadowToast.getTextOfLatestToast())
        SharedPref.setBoolean(app, "GPS_PERMISSION_ASKED", true)
        shadowOf(app).denyPermissions(*perms)
        gps(false)
        // With GPS off, resuming shows no permission toast.
        c.pause().resume()
        assertNull("GPS off", ShadowToast.getTextOfLatestToast())
        gps(true)
        fun dialog(): android.app.Dialog {
            // Each resume without permission after the first ask shows the toast and the custom
            // permission dialog.
            c.pause().resume()
            assertEquals("Location permission needed!", ShadowToast.getTextOfLatestToast())
            return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
        }
        dialog().run {
            findViewById<View>(R.id.cancelButton).performClick()
            assertFalse(isShowing)
        }
        // When no rationale should be shown, the grant button opens the app details settings with
        // request code 100133.
        dialog().findViewById<View>(R.id.grantButton).performClick()
        val settings = shadowOf(c.get()).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals(100133, settings.requestCode)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true)
        // When a rationale should be shown, the grant button requests the permissions again.
        dialog().findViewById<View>(R.id.grantButton).performClick()
        assertEquals(100123, shadowOf(c.get()).lastRequestedPermission.requestCode)
        val last = dialog()
        // Ticking don't-ask-again closes the dialog, and the next resume brings up no new dialog.
        last.findViewById<CheckBox>(R.id.dontAskAgainCheckbox).isChecked = true
        assertFalse(last.isShowing)
        c.pause().resume()
        assertEquals(last, ShadowDialog.getLatestDialog())
        assertNull(vm(c.get()).streamerState)
        // Coarse permission on its own is enough for the fetch to run on resume.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
        c.pause().resume()
        assertEquals("Karnataka", vm(c.get()).streamerState)
    }
}
