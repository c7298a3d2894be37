/*
 * Custom view for one Teen Patti hand that inflates its binding into itself and shows three card
 * images. A caller first stores the real faces with setUpView(), which shows card backs, and later
 * reveals them with flipCard(). Before setUpView() is called, flipCard() shows backs as well.
 */
package app.taltavan.ui.user.games.teenpatti

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.taltavan.R
import app.taltavan.databinding.TeenPattiCardBetViewBinding

/**
 * One Teen Patti hand: three cards, odds, my bet, total bet and a selection line.
 */
class TeenPattiCardBetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var binding: TeenPattiCardBetViewBinding? =
        TeenPattiCardBetViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var faces = IntArray(3) { R.drawable.card_back }

    /** Keeps the three card faces and shows the backs until [flipCard]. */
    fun setUpView(card1: Int, card2: Int, card3: Int) {
        faces = intArrayOf(card1, card2, card3)
        showCards(IntArray(3) { R.drawable.card_back })
    }

    fun flipCard() = showCards(faces)

    /** Hiding drops the odds and the selection line; showing brings the odds back. */
    fun hideUnNecessaryUI(hide: Boolean) {
        // Because only hiding touches the selection line, showing again leaves that line as it
        // was.
        binding?.apply {
            tvCardOdds.visibility = if (hide) GONE else VISIBLE
            if (hide) ivSelectLine.visibility = GONE
        }
    }

    private fun showCards(cards: IntArray) {
        // A null binding makes this a no-op; cards must hold at least three entries.
        binding?.apply {
            ivCard1.setImageResource(cards[0])
            ivCard2.setImageResource(cards[1])
            ivCard3.setImageResource(cards[2])
        }
    }
}
