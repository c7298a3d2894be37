/*
 * Shows a message in the inflated custom toast layout, near the screen bottom, for the long
 * duration.
 */
package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.m1s0.R

fun Toast.showCustomToast(
        message: String,
        activity: Activity)
{
    val view = activity.layoutInflater
        .inflate(R.layout.custom_toast_layout,
            activity.findViewById<ViewGroup>(R.id.toast_container))
    val textView: TextView = view.findViewById(R.id.toast_text)
    textView.text = message
    
    // The 100 offsets the toast upward from the bottom edge.
    setGravity(Gravity.BOTTOM, 0, 100)
    setDuration(Toast.LENGTH_LONG)
    setView(view)
    show()
}
