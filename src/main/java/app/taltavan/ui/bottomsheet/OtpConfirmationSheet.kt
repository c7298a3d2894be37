/*
 * Small bottom sheet built entirely in code: a question naming the OTP channel and the country,
 * followed by Confirm and Cancel buttons. Each button reports its Boolean through the callback and
 * then dismisses. Closing the sheet by Back or a tap outside never calls the callback, so the
 * caller hears nothing in that case.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks before an OTP is sent (Vitok streamer login only): confirm -> callback(true), cancel -> false. */
class OtpConfirmationSheet(
    private val isWhatsApp: Boolean,
    private val country2Digit: String,
    private val callback: (Boolean) -> Unit
) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = "Send the OTP by ${if (isWhatsApp) "WhatsApp" else "SMS"} ($country2Digit)?"
            })
            listOf("Confirm" to true, "Cancel" to false).forEach { (label, sent) ->
                addView(Button(context).apply {
                    text = label
                    setOnClickListener { callback(sent); dismiss() }
                })
            }
        }
}
