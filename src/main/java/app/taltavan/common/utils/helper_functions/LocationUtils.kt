/*
 * Location prompts and lookups for onboarding. Permission counts as held when either fine or
 * coarse location is granted. The rationale and re-ask dialogs both lead to requestPermission,
 * whose outcome arrives in the activity's permission callback, while the app-settings route
 * returns through handleActivityResult. A stored application context lets gpsPermissionAsked read
 * and write preferences, so that flag works only after some method here has received a context.
 * getStreamerState reverse-geocodes the newest last-known fix through one cached Geocoder.
 */
package app.taltavan.common.utils.helper_functions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.Window
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.LocationPermissionDialogLayoutBinding
import java.util.Locale

/**
 * Location permission, GPS and state lookup for onboarding. Request codes: 100123 permissions,
 * 100132 location settings (the caller handles its result), 100133 app settings (handled here).
 */
object LocationUtils {
    const val PERMISSION_REQUEST = 100123
    const val GPS_SETTINGS_REQUEST = 100132
    private const val APP_SETTINGS_REQUEST = 100133
    private const val DONT_ASK = "LOCATION_DIALOG_DONT_ASK"
    private val PERMISSIONS =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * Set by kept on every call that receives a context; until then gpsPermissionAsked reads false
     * and its writes are dropped.
     */
    private var appContext: Context? = null

    /** Whether the permission prompt was shown once (SharedPref "GPS_PERMISSION_ASKED"). */
    var gpsPermissionAsked: Boolean
        get() = appContext?.let { SharedPref.getBoolean(it, "GPS_PERMISSION_ASKED") } ?: false
        set(value) {
            appContext?.let { SharedPref.setBoolean(it, "GPS_PERMISSION_ASKED", value) }
        }

    /**
     * Records the application context, not the activity itself, and returns the receiver so it can
     * be used inline.
     */
    private fun Context.kept() = also { appContext = applicationContext }

    /**
     * Uses any, so coarse location alone is enough to count as granted.
     */
    private fun hasPermission(ctx: Context) = PERMISSIONS.any {
        ContextCompat.checkSelfPermission(ctx.kept(), it) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission(activity: Activity) {
        activity.kept()
        // The flag is written before the prompt, so it stays true whatever the user answers.
        gpsPermissionAsked = true
        ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST)
    }

    fun isGpsEnabled(ctx: Context): Boolean {
        val lm = ctx.kept().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the GPS or the network provider counts as enabled.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** Back from the app settings this object opened: [onEnabled] if the permission is now held. */
    fun handleActivityResult(
        activity: Activity, requestCode: Int, resultCode: Int, data: Intent?, onEnabled: () -> Unit,
    ) {
        // Handles only this object's settings request and checks the permission again instead of
        // reading resultCode; other codes, GPS_SETTINGS_REQUEST included, are left to the caller.
        if (requestCode == APP_SETTINGS_REQUEST && hasPermission(activity)) onEnabled()
    }

    fun showGpsManualEnableDialog(activity: Activity) {
        // Open settings starts the location settings screen under GPS_SETTINGS_REQUEST; Cancel
        // only closes the dialog.
        AlertDialog.Builder(activity)
            .setTitle(R.string.gps_disabled_title)
            .setMessage(R.string.gps_disabled_message)
            .setPositiveButton(R.string.open_settings) { _, _ ->
                activity.startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_SETTINGS_REQUEST
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Granted -> [onGranted]; else explains first when [flag] (or asks at once) and requests the
     * permission; the activity's onRequestPermissionsResult takes it from there.
     */
    fun showPermissionRationaleDialog(flag: Boolean, activity: Activity, onGranted: () -> Unit) {
        // Already granted: onGranted runs at once and nothing is shown.
        if (hasPermission(activity)) return onGranted()
        if (!flag) return requestPermission(activity)
        // Not now closes without requesting, so onGranted is not called on that path.
        AlertDialog.Builder(activity)
            .setTitle(R.string.location_permission_title)
            .setMessage(R.string.location_permission_rationale)
            .setPositiveButton(R.string.allow) { _, _ -> requestPermission(activity) }
            .setNegativeButton(R.string.not_now, null)
            .show()
    }

    /** Asks again after a denial: the system prompt, or the app settings once it won't ask. */
    fun showLocationPermissionDialog(activity: Activity) {
        // Once the user has ticked don't ask again, this returns without showing anything.
        if (SharedPref.getBoolean(activity.kept(), DONT_ASK)) return
        val binding = LocationPermissionDialogLayoutBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
        }
        binding.cancelButton.setOnClickListener { dialog.dismiss() }
        binding.grantButton.setOnClickListener {
            dialog.dismiss()
            // True means the system prompt can still appear, so the permission is requested again.
            // False, which is also the answer before any request, opens this app's details screen
            // under APP_SETTINGS_REQUEST instead.
            if (PERMISSIONS.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
                requestPermission(activity)
            else activity.startActivityForResult(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)
                ), APP_SETTINGS_REQUEST
            )
        }
        // Ticking stores the choice and closes the dialog; unticking stores false, so the dialog
        // shows again next time.
        binding.dontAskAgainCheckbox.setOnCheckedChangeListener { _, checked ->
            SharedPref.setBoolean(activity, DONT_ASK, checked)
            if (checked) dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The geocoder paired with the application context it was made for; a different context
     * replaces the pair.
     */
    private var cachedGeocoder: Pair<Context, Geocoder>? = null

    /** The application's geocoder, made once per application context and kept. */
    fun geocoder(ctx: Context): Geocoder = ctx.applicationContext.let { app ->
        cachedGeocoder?.takeIf { it.first === app }?.second
            ?: Geocoder(app, Locale.getDefault()).also { cachedGeocoder = app to it }
    }

    /** The admin area (state) of the last known location, if the geocoder names one. */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun getStreamerState(activity: Activity, onState: (String) -> Unit) {
        // Without permission, onState is never called.
        if (!hasPermission(activity)) return
        val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Takes the last known fixes of all enabled providers and keeps the newest by time; with
        // no fix at all the lookup ends here.
        val location = lm.getProviders(true).mapNotNull { lm.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        // Geocoder exceptions, an empty result or a missing admin area all end without calling
        // onState; this getFromLocation overload blocks the calling thread while it looks up the
        // address.
        runCatching {
            geocoder(activity)
                .getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.adminArea
        }.getOrNull()?.let(onState)
    }
}
