/*
 * Base bottom sheet for native games: a single TextView with the game's name above its balance.
 * The onUpdateBalance callback is kept for subclasses.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.taltavan.common.utils.extensions.formatByNumberRupee
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A native game sheet whose game is not part of this code: shows the game's name and the balance.
 * onUpdateBalance is where a game would report a new balance.
 */
abstract class PlainGameSheet(
    private val gameName: String,
    private val currentBalance: Int?,
    protected val onUpdateBalance: (Double) -> Unit
) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply {
            // A null balance shows a dash, e.g. "Ludo" followed by "Balance: -".
            text = "$gameName\nBalance: ${currentBalance?.formatByNumberRupee() ?: "-"}"
            // 48 here is raw pixels, not dp.
            setPadding(48, 48, 48, 48)
        }
}
