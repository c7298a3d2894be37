package unnamed

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import app.m1s0.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastKtTest {
    @Test
    fun customToastShowsTheMessageLongAtTheBottom() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Toast(activity).showCustomToast("Bet placed", activity)
        val toast = ShadowToast.getLatestToast()
        assertEquals("Bet placed", toast.view!!.findViewById<TextView>(R.id.toast_text).text.toString())
        assertEquals(listOf(Toast.LENGTH_LONG, Gravity.BOTTOM, 0, 100), listOf(toast.duration, toast.gravity, toast.xOffset, toast.yOffset))
    }
}
