/*
 * Thin wrappers over one private SharedPreferences file. Every getter takes a default, and every
 * setter writes with apply, which updates memory at once and disk in the background.
 */
package app.taltavan.common.utils.sharedpref

import android.content.Context
import android.content.SharedPreferences

/** Key-value store of the app: one preferences file, "app_prefs". */
object SharedPref {
    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    fun getBoolean(ctx: Context, key: String, default: Boolean = false) =
        prefs(ctx).getBoolean(key, default)

    fun setBoolean(ctx: Context, key: String, value: Boolean) =
        prefs(ctx).edit().putBoolean(key, value).apply()

    /**
     * Null when the key is absent.
     */
    fun getString(ctx: Context, key: String): String? = prefs(ctx).getString(key, null)

    /**
     * Putting null removes the key.
     */
    fun setString(ctx: Context, key: String, value: String?) =
        prefs(ctx).edit().putString(key, value).apply()

    fun getInt(ctx: Context, key: String, default: Int = 0) = prefs(ctx).getInt(key, default)

    fun setInt(ctx: Context, key: String, value: Int) = prefs(ctx).edit().putInt(key, value).apply()

    /** Removes [keys], or everything when none are given. */
    fun clear(ctx: Context, vararg keys: String) = prefs(ctx).edit().apply {
        // Called with no keys, this wipes the whole file, device id included.
        if (keys.isEmpty()) clear() else keys.forEach { remove(it) }
    }.apply()
}
