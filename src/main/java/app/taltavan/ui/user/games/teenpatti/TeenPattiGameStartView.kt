/*
 * Shows the end of a three-hand card round. The caller passes card images, round data, the view
 * model and an optional sound player to setUpView. That method fills each hand's card set and its
 * bet amounts, then runs a timed coroutine on the main thread that flips all three sets and
 * reports the finished round to the view model. Detaching the view cancels that coroutine, so the
 * completion report is sent only if the view stays attached for the full four seconds.
 */
package app.taltavan.ui.user.games.teenpatti

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.helper_functions.SoundManager
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.databinding.TeenPattiGameStartBinding
import app.taltavan.ui.user.games.GameViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class TeenPattiGameStartView : FrameLayout {
    /**
     * Inflated with attachToParent true, so the three card sets become children of this layout as
     * soon as the view is built.
     */
    private var binding: TeenPattiGameStartBinding? =
        TeenPattiGameStartBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Bound to the main dispatcher so the delayed flips and view-model call run on the UI thread,
     * and cancelled from onDetachedFromWindow.
     */
    private var coroutineScope: CoroutineScope? = CoroutineScope(Dispatchers.Main)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Each image list must hold at least three entries when it is non-empty, because indexes 0 to
     * 2 are read without a size check. An empty list or a null hand leaves that card set's images
     * untouched.
     */
    fun setUpView(
        cardSet1Images: ArrayList<Int>,
        cardSet2Images: ArrayList<Int>,
        cardSet3Images: ArrayList<Int>,
        openTeenPattiGameModel: OpenTeenPattiGameModel,
        viewModel: GameViewModel,
        soundManager: SoundManager?,
    ) {
        // Runs before any data is bound, putting all three card sets into the reduced layout used
        // for this result screen.
        hideUnnecessaryUI(true)
        binding?.let { binding ->
            if (openTeenPattiGameModel.handA != null && cardSet1Images.isNotEmpty()) {
                binding.cardSet1.setUpView(
                    cardSet1Images[0],
                    cardSet1Images[1],
                    cardSet1Images[2]
                )
            }
            if (openTeenPattiGameModel.handB != null && cardSet2Images.isNotEmpty()) {
                binding.cardSet2.setUpView(
                    cardSet2Images[0],
                    cardSet2Images[1],
                    cardSet2Images[2]
                )
            }
            if (openTeenPattiGameModel.handC != null && cardSet3Images.isNotEmpty()) {
                binding.cardSet3.setUpView(
                    cardSet3Images[0],
                    cardSet3Images[1],
                    cardSet3Images[2]
                )
            }
        }

        binding?.let { binding ->
            if (openTeenPattiGameModel.userBetDetails != null) {
                // Running totals of this user's stake per hand, built from the per-bet records
                // rather than taken from the model's overall hand amounts.
                var myBetResultDeclaredA = 0
                var myBetResultDeclaredB = 0
                var myBetResultDeclaredC = 0
                openTeenPattiGameModel.userBetDetails?.let { userBetDetails ->
                    userBetDetails.forEach {
                        // Hand numbers 1, 2 and 3 map to sets A, B and C, and any other number is
                        // skipped. For example, bets of 100 and 50 on 1 and 20 on 3 give A 150, B
                        // 0 and C 20.
                        when (it.betOn.toInt()) {
                            1 -> {
                                myBetResultDeclaredA += it.betAmount
                            }

                            2 -> {
                                myBetResultDeclaredB += it.betAmount
                            }

                            3 -> {
                                myBetResultDeclaredC += it.betAmount
                            }
                        }
                    }
                    binding.cardSet1.binding?.let { cardBinding ->
                        cardBinding.tvMyBet.text = myBetResultDeclaredA.formatByNumberRupee()
                        cardBinding.tvTotalBet.text =
                            openTeenPattiGameModel.aAmount.formatByNumberRupee()
                    }
                    binding.cardSet2.binding?.let { cardBinding ->
                        cardBinding.tvMyBet.text = myBetResultDeclaredB.formatByNumberRupee()
                        cardBinding.tvTotalBet.text =
                            openTeenPattiGameModel.bAmount.formatByNumberRupee()
                    }
                    binding.cardSet3.binding?.let { cardBinding ->
                        cardBinding.tvMyBet.text = myBetResultDeclaredC.formatByNumberRupee()
                        cardBinding.tvTotalBet.text =
                            openTeenPattiGameModel.cAmount.formatByNumberRupee()
                    }
                }
            } else {
                // With no bet records the user's stake shows as zero for every hand, while each
                // hand's total still comes from the model.
                binding.cardSet1.binding?.let { cardBinding ->
                    cardBinding.tvMyBet.text = 0.formatByNumberRupee()
                    cardBinding.tvTotalBet.text =
                        openTeenPattiGameModel.aAmount.formatByNumberRupee()
                }
                binding.cardSet2.binding?.let { cardBinding ->
                    cardBinding.tvMyBet.text = 0.formatByNumberRupee()
                    cardBinding.tvTotalBet.text =
                        openTeenPattiGameModel.bAmount.formatByNumberRupee()
                }
                binding.cardSet3.binding?.let { cardBinding ->
                    cardBinding.tvMyBet.text = 0.formatByNumberRupee()
                    cardBinding.tvTotalBet.text =
                        openTeenPattiGameModel.cAmount.formatByNumberRupee()
                }
            }
        }
        // Flip the cards after a short pause, then report completion once the reveal has been shown
        coroutineScope?.launch {
            try {
                // The half-second pause lets the freshly bound cards appear before they turn.
                delay(500)
                revealResult()
                soundManager?.playSound(R.raw.cardflip)
                // The 3.5 second wait gives the flipped result time on screen before the view
                // model learns the round has ended.
                delay(3500)
                viewModel.teenPattiGameCompleted(openTeenPattiGameModel)
            } catch (e: CancellationException) {
                Timber.e("teen patti card reveal exception")
            }
        }
    }

    /**
     * Passes the same flag to all three card sets, so they always share one layout state.
     */
    private fun hideUnnecessaryUI(hide: Boolean) {
        if (hide) {
            binding?.let { binding ->
                binding.cardSet1.hideUnNecessaryUI(true)
                binding.cardSet2.hideUnNecessaryUI(true)
                binding.cardSet3.hideUnNecessaryUI(true)
            }
        } else {
            binding?.let { binding ->
                binding.cardSet1.hideUnNecessaryUI(false)
                binding.cardSet2.hideUnNecessaryUI(false)
                binding.cardSet3.hideUnNecessaryUI(false)
            }
        }
    }

    /**
     * Flips all three sets in a single call, so the hands are revealed together.
     */
    private fun revealResult() {
        binding?.let { binding ->
            binding.cardSet1.flipCard()
            binding.cardSet2.flipCard()
            binding.cardSet3.flipCard()
        }
    }

    /**
     * Stops any pending flip or completion call once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coroutineScope?.cancel()
    }
}
