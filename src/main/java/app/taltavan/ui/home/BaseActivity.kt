/*
 * Generic base that inflates a subclass's view binding and makes its root the content view. It
 * also offers a window-flag helper and a role check read from SharedPref.
 */
package app.taltavan.ui.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.taltavan.common.utils.sharedpref.SharedPref

/** Base of the bound screens: sets the view binding that inflateLayout makes as the content. */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    abstract fun inflateLayout(layoutInflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so a subclass must call super.onCreate before touching it.
        binding = inflateLayout(layoutInflater)
        setContentView(binding.root)
    }

    fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val attrs = activity.window.attributes
        // Sets or clears only the given bits. For example, flags 0b0101 with bits 0b0100 and
        // on=false gives 0b0001.
        attrs.flags = if (on) attrs.flags or bits else attrs.flags and bits.inv()
        activity.window.attributes = attrs
    }

    /** The stored role (set at login) is "USER" for a user, "STREAMER" for a streamer. */
    val isUser: Boolean
        get() = SharedPref.getString(this, "USER_ROLE") == "USER"
}
