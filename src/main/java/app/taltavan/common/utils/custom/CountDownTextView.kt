/*
 * A text view that counts seconds down: setStartTime shows the value and schedules a tick, and
 * each tick shows one less and reschedules until zero, so 3 shows 3s, 2s, 1s and then 0s over
 * three seconds.
 */
package app.taltavan.common.utils.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows the seconds left as "<n>s", counting down once a second on the main looper to "0s".
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val ticker = Handler(Looper.getMainLooper())
    private var secondsLeft = 0

    private val tick = object : Runnable {
        override fun run() {
            show(secondsLeft - 1)
        }
    }

    /** Shows [seconds] and restarts the countdown from there. */
    fun setStartTime(seconds: Int) {
        // Removing the pending tick first keeps a restart from running two countdowns at once.
        stopTimer()
        // Negative input shows 0s and schedules nothing.
        show(seconds.coerceAtLeast(0))
    }

    fun stopTimer() {
        ticker.removeCallbacks(tick)
    }

    private fun show(seconds: Int) {
        secondsLeft = seconds
        text = "${seconds}s"
        if (seconds > 0) ticker.postDelayed(tick, 1000)
    }

    override fun onDetachedFromWindow() {
        // No ticks keep running for a view that has left the window.
        stopTimer()
        super.onDetachedFromWindow()
    }
}
