package app.taltavan.ui.login

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Test
    fun startsWithItsLayoutBound() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.binding.loginParent.visibility)
        assertEquals("+91", activity.binding.countryCodeView.tvCode.text.toString())
    }
}
