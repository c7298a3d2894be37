/*
 * Debounces taps: subclasses implement onSingleClick, and the final onClick forwards only clicks
 * that come at least one second after the last forwarded one.
 */
package app.taltavan.common.utils

import android.os.SystemClock
import android.view.View

/** Click listener that ignores a click within [DELAY_MS] of the last accepted one. */
abstract class OnDelayClickListener : View.OnClickListener {
    /**
     * Starting one delay in the past lets the very first click through; ignored clicks don't move
     * it, so with a click accepted at 5000 ms, one at 5600 is dropped and one at 6000 is accepted.
     */
    private var lastClick = -DELAY_MS

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < DELAY_MS) return
        lastClick = now
        onSingleClick(v)
    }

    abstract fun onSingleClick(v: View)

    companion object {
        const val DELAY_MS = 1000L
    }
}
