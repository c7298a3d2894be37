/*
 * Dialog showing a Teen Patti bet's amount and hand, with confirm and cancel buttons. Each button
 * calls its own callback and then dismisses. A dismissal by Back or an outside tap calls neither,
 * so the caller gets no reply in that case.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee

/** Asks to confirm a Teen Patti bet of amount on hand; either button dismisses. */
class BetConfirmDialogFragmentTeenPatti(
    private val amount: Int,
    private val hand: String,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit
) : DialogFragment(R.layout.bet_confirm_dialog_teen_patti) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the same rupee extension as PlainGameSheet.
        view.findViewById<TextView>(R.id.tv_bet_amount).text = amount.formatByNumberRupee()
        view.findViewById<TextView>(R.id.tv_bet_hand).text = hand
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener { onConfirm(); dismiss() }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { onCancel(); dismiss() }
    }
}
