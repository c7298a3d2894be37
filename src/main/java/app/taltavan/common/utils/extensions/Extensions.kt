/*
 * Top-level helpers for short toasts, a connectivity check, rupee formatting and capitalising a
 * string.
 */
package app.taltavan.common.utils.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.text.NumberFormat
import java.util.Locale

fun toast(ctx: Context, msg: String) = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()

/** Toasts while attached; does nothing otherwise. */
fun Fragment.toast(msg: String) {
    context?.let { toast(it, msg) }
}

/** True when the active network is Wi-Fi, cellular or Ethernet. */
@Suppress("DEPRECATION")
fun isConnected(ctx: Context): Boolean {
    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Before API 23 there is no activeNetwork, so the older network info answers instead.
    if (Build.VERSION.SDK_INT < 23) return cm.activeNetworkInfo?.isConnected == true
    // No active network, or no capabilities for it, means not connected.
    val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) } ?: return false
    return intArrayOf(
        NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR,
        NetworkCapabilities.TRANSPORT_ETHERNET
    ).any { caps.hasTransport(it) }
}

/**
 * US grouping with at most two decimals: 1234.567 becomes ₹1,234.57 and 1500 becomes ₹1,500.
 */
private fun rupee(n: Number) =
    "₹" + NumberFormat.getNumberInstance(Locale.US).apply { maximumFractionDigits = 2 }.format(n)

/** "₹1,500". */
fun Int.formatByNumberRupee(): String = rupee(this)

/** "₹1,500" for 1500.0, "₹12.5" for 12.5. */
fun Double.formatByNumberRupee(): String = rupee(this)

/**
 * Only the first character changes; an empty string comes back unchanged.
 */
fun String.capitalizeFirstLetter(): String = replaceFirstChar { it.titlecase(Locale.getDefault()) }
