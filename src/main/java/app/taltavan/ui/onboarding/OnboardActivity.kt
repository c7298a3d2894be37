/*
 * Runs a paged onboarding wizard and, alongside it, looks up the user's location state. onCreate
 * styles the status bar, copies a JSON user from the intent into UserViewModel, then builds a
 * swipe-disabled ViewPager2 whose pages depend on isUser, becomeStreamer and isRejected, with a
 * progress bar updated on each page change. Back steps to the previous page until the first one is
 * reached. Several location paths end in fetchLocation, which stores the state in the view model:
 * the rationale dialog at start, the permission result, the return from GPS settings and the check
 * in onResume.
 */
package app.taltavan.ui.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.taltavan.R
import app.taltavan.common.utils.helper_functions.LocationUtils
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.OnboardModel
import app.taltavan.data.model.User
import app.taltavan.databinding.ActivityOnboardingBinding
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.onboarding.fragments.AddInterestFragment
import app.taltavan.ui.onboarding.fragments.AddLanguageFragment
import app.taltavan.ui.onboarding.fragments.AgeProofFragment
import app.taltavan.ui.onboarding.fragments.BirthdayFragment
import app.taltavan.ui.onboarding.fragments.GenderSelectorFragment
import app.taltavan.ui.onboarding.fragments.IntroVideoFragment
import app.taltavan.ui.onboarding.fragments.NickNameAvatarFragment
import app.taltavan.ui.onboarding.fragments.ProfilePicFragment
import app.taltavan.ui.onboarding.fragments.ReferralFragment
import app.taltavan.ui.onboarding.fragments.SelfieFragment
import app.taltavan.ui.user.UserViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint(BaseActivity::class)
class OnboardActivity : Hilt_OnboardActivity<ActivityOnboardingBinding>() {
    /**
     * Assigned in setUpNavigation; stays null until then.
     */
    var viewPager: ViewPager2? = null
    private lateinit var mViewPagerAdapter: ViewPager2Adapter
    /**
     * Holds the onboarding values read from the intent and the streamerState written by
     * fetchLocation.
     */
    private val viewModel: UserViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        // Must run before setUpNavigation so that becomeStreamer and isRejected are set before the
        // adapter first asks for its page count and pages.
        getIntentValues()
        setUpNavigation()

        askLocationPermission()
    }

    /**
     * Does nothing for the user when the "user" extra is missing or empty, but still reads the
     * streamerScreen flag.
     */
    private fun getIntentValues() {
        intent.getStringExtra("user")?.let {
            if (it.isNotEmpty()) {
                val user = Gson().fromJson<User>(it, User::class.java)
                // Falls back to "IN" when the parsed user or its countryCode is null.
                val countryCode = user?.countryCode ?: "IN"
                viewModel.setCountryCode(countryCode)
                // A stored ON_BOARD JSON string is parsed only when it is non-empty; otherwise
                // fillValues receives null as the saved model.
                val onboardModel = if (SharedPref.getString(this, "ON_BOARD")
                        .isNullOrEmpty()
                ) null else Gson().fromJson(
                    SharedPref.getString(this, "ON_BOARD"), OnboardModel::class.java
                ).apply {
                    // Logs the raw stored string at error level.
                    Timber.e("onboard ${SharedPref.getString(this@OnboardActivity, "ON_BOARD")}")
                }
                user?.let {
                    viewModel.onBoardModel.fillValues(it, onboardModel)
                    viewModel.setAvatar(it.avatar)
                    viewModel.user = it
                    // True only when streamerStatus is exactly "REJECTED"; any other value or null
                    // gives false.
                    viewModel.isRejected = it.streamerStatus != null && it.streamerStatus == "REJECTED"
                }
            }
        }
        // Set whether or not a user was parsed, and never set back to false here.
        if (intent.getBooleanExtra("streamerScreen", false))
            viewModel.becomeStreamer = true
    }

    private fun setUpNavigation() {
        viewPager = binding.viewPager
        mViewPagerAdapter = ViewPager2Adapter(supportFragmentManager, lifecycle)
        viewPager?.adapter = mViewPagerAdapter
        // With swiping off, pages change only when code sets currentItem, as onBackPressed does.
        viewPager?.isUserInputEnabled = false
        // 12 is above every page count (3, 9 or 10), so every page is kept within the offscreen
        // limit once the pager lays out.
        viewPager?.offscreenPageLimit = 12

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The position is 0-based, so with 10 pages page 0 gives 10 and page 9 gives 100;
                // with 3 pages page 1 gives 66.66, shown as 66.
                val progress =
                    ((position + 1) / mViewPagerAdapter.itemCount.toFloat()) * 100
                binding.simpleProgressBar.setProgress(progress.toInt())

            }
        })

    }

    override fun onBackPressed() {
        val currentPosition = binding.viewPager.currentItem
        // On the first page back leaves the activity; on any later page it only moves one page
        // back.
        if (currentPosition == 0) {
            super.onBackPressed()
        } else {
            binding.viewPager.currentItem = currentPosition - 1
        }
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityOnboardingBinding {
        return ActivityOnboardingBinding.inflate(layoutInflater)
    }

    inner class ViewPager2Adapter(
        private var fm: FragmentManager,
        lifecycle: Lifecycle,
    ) : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int {
            // isUser is checked first, so it overrides the streamer flags; the rejected flow and
            // the default flow both have 10 pages.
            return if (isUser) 3 else if (viewModel.becomeStreamer) 9 else 10
        }

        override fun createFragment(position: Int): Fragment {
            return when {
                // Positions 0 to 2 are the only ones reached because the count is 3, so the else
                // branch is not used in this flow.
                isUser -> {
                    when (position) {
                        0 -> BirthdayFragment()
                        1 -> NickNameAvatarFragment()
                        2 -> AddLanguageFragment()
                        else -> GenderSelectorFragment()
                    }
                }

                // Same order as the default flow without AgeProofFragment, which shifts the later
                // pages down by one.
                viewModel.becomeStreamer -> {
                    when (position) {
                        0 -> BirthdayFragment()
                        1 -> GenderSelectorFragment()
                        2 -> NickNameAvatarFragment()
                        3 -> AddInterestFragment()
                        4 -> AddLanguageFragment()
                        5 -> ReferralFragment()
                        6 -> ProfilePicFragment()
                        7 -> SelfieFragment()
                        8 -> IntroVideoFragment()
                        else -> GenderSelectorFragment()
                    }
                }

                // Produces the same 10 pages as the default branch.
                viewModel.isRejected -> {
                    when (position) {
                        0 -> BirthdayFragment()
                        1 -> GenderSelectorFragment()
                        2 -> NickNameAvatarFragment()
                        3 -> AddInterestFragment()
                        4 -> AddLanguageFragment()
                        5 -> ReferralFragment()
                        6 -> AgeProofFragment()
                        7 -> ProfilePicFragment()
                        8 -> SelfieFragment()
                        9 -> IntroVideoFragment()
                        else -> GenderSelectorFragment()
                    }
                }

                else -> {
                    when (position) {
                        0 -> BirthdayFragment()
                        1 -> GenderSelectorFragment()
                        2 -> NickNameAvatarFragment()
                        3 -> AddInterestFragment()
                        4 -> AddLanguageFragment()
                        5 -> ReferralFragment()
                        6 -> AgeProofFragment()
                        7 -> ProfilePicFragment()
                        8 -> SelfieFragment()
                        9 -> IntroVideoFragment()
                        else -> GenderSelectorFragment()
                    }
                }
            }
        }

        /**
         * Indexes the fragments currently added to the manager, not the adapter's positions;
         * throws when the index is past the end of that list.
         */
        fun getItem(it: Int): Fragment = fm.fragments[it]

    }

    /**
     * Activity result handler
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // LocationUtils decides from the request and result codes whether to call this callback.
        LocationUtils.handleActivityResult(this, requestCode, resultCode, data) {
            // Success callback: GPS/location enabled
            fetchLocation()
        }
        // After returning from the GPS settings screen the GPS state is checked again; if GPS is
        // still off, the manual-enable dialog is shown.
        if (requestCode == LocationUtils.GPS_SETTINGS_REQUEST) {
            // User returned; recheck whether GPS is still disabled
            if (LocationUtils.isGpsEnabled(this)) {
                // GPS enabled — fetch location and state
                fetchLocation()
            } else {
                Timber.d("XXXXXX_TEST: GPS still disabled after returning")
                LocationUtils.showGpsManualEnableDialog(this)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.e("requestCode == $requestCode")

        // An empty results array, which Android gives when a request is interrupted, is ignored.
        if (requestCode == LocationUtils.PERMISSION_REQUEST && grantResults.isNotEmpty()) {
            // Every requested permission must be granted; a partial grant fetches nothing here.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                fetchLocation()
            }
        }
    }

    /**
     * Location functions
     */
    private fun fetchLocation() {
        // The state arrives asynchronously through the callback and replaces any earlier value.
        LocationUtils.getStreamerState(this) { state ->
            Timber.d("Received state: $state")
            viewModel.streamerState = state
        }
    }
    /**
     * Called on every resume, including the return from permission or settings screens.
     */
    private fun checkLocationPermission() {
        if (!LocationUtils.isGpsEnabled(this)) return
        // Skips the check until the permission prompt has been shown, so the first resume does not
        // open the dialog before the rationale.
        if (!LocationUtils.gpsPermissionAsked) return
        val fineLocation = ActivityCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val coarseLocation = ActivityCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Either fine or coarse permission is enough to fetch the location.
        if (!fineLocation && !coarseLocation) {
            Toast.makeText(this, "Location permission needed!", Toast.LENGTH_LONG).show()
            LocationUtils.showLocationPermissionDialog(this)
        } else {
            fetchLocation()
        }
    }

    /**
     * The lambda runs fetchLocation once LocationUtils reports that the user accepted the
     * rationale.
     */
    private fun askLocationPermission() {
        LocationUtils.showPermissionRationaleDialog(
            true,
            this,
        ) { fetchLocation() }
    }

    /**
     * Rechecks GPS and permission each time the activity comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        checkLocationPermission()
    }
}
