/*
 * Custom bet panel for a three-hand Teen Patti round. It shows the balance, round totals, per-hand
 * odds and stakes and a countdown, and lets the player pick one hand, adjust an amount and confirm
 * through a bottom-sheet dialog. Each constructor restores the last stake from SharedPref, then
 * attaches a text watcher that saves every edit under the same key, then wires the click handlers.
 * The bet button does nothing until the host calls attachFragmentManager and setUpView or
 * updateValues. Three flags record the chosen hand, at most one true at a time, and a confirmed
 * bet leaves through ClickListeners.onBetClick.
 */
package app.taltavan.ui.user.games.teenpatti

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.databinding.TeenpattiBetViewBinding
import app.taltavan.ui.user.games.bottomsheet.BetConfirmDialogFragmentTeenPatti
import timber.log.Timber

class TeenPattiBetView : FrameLayout {

    /**
     * Kotlin runs the property initializers before this body, so binding is already inflated here.
     * The saved stake is restored before the watcher is attached, so this first setText does not
     * write the value back; 1 is used when nothing is stored.
     */
    constructor(context: Context) : super(context) {
        val amt = SharedPref.getInt(context,"TEEN_PATTI_GAME_USER_BET_AMOUNT",1)
        binding?.tvBet?.setText(amt.toString())
        observeAmountEt()
        setClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val amt = SharedPref.getInt(context,"TEEN_PATTI_GAME_USER_BET_AMOUNT",1)
        binding?.tvBet?.setText(amt.toString())
        observeAmountEt()
        setClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val amt = SharedPref.getInt(context,"TEEN_PATTI_GAME_USER_BET_AMOUNT",1)
        binding?.tvBet?.setText(amt.toString())
        observeAmountEt()
        setClickListener()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        val amt = SharedPref.getInt(context,"TEEN_PATTI_GAME_USER_BET_AMOUNT",1)
        binding?.tvBet?.setText(amt.toString())
        observeAmountEt()
        setClickListener()
    }

    private var manager: FragmentManager? = null

    /**
     * Inflating with attachToParent true adds the layout as this FrameLayout's child.
     */
    var binding: TeenpattiBetViewBinding? =
        TeenpattiBetViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until updateValues runs and is cleared again on detach; the bet button ignores
     * taps while it is null.
     */
    private var openTeenPattiGameModel: OpenTeenPattiGameModel? = null

    private var clickListener: ClickListeners? = null


    /**
     * Kept so a second tap can see an open dialog, and so betClosed and detach can dismiss it.
     */
    var bottomSheet: BetConfirmDialogFragmentTeenPatti? = null

    /**
     * The three flags are hand A, B and C; each card handler clears the other two before toggling
     * its own, so at most one is true.
     */
    private var teenPattiBetViewASelected = false
    private var teenPattiBetViewBSelected = false
    private var teenPattiBetViewCSelected = false

    fun setListener(clickListeners: ClickListeners) {
        this.clickListener = clickListeners
    }

    /**
     * Clears any hand selection, shows the balance, then fills in the round data.
     */
    fun setUpView(balance: Int, openTeenPattiGameModel: OpenTeenPattiGameModel) {
        binding?.apply {
            resetAllStates()
            tvRaceMybalance.setText(balance.formatByNumberRupee())
        }

        updateValues(openTeenPattiGameModel)

    }

    fun updateBalance(balance: Int) {
        binding?.apply {
            tvRaceMybalance.setText(balance.formatByNumberRupee())
        }
    }

    /**
     * Must run after binding is inflated, which the constructors guarantee.
     */
    private fun setClickListener() {
        binding?.let { binding ->

            val mineCardViews = listOf(
                binding.cardSet1,
                binding.cardSet2,
                binding.cardSet3
            )

            // Tapping the selected card again toggles its flag back to false, hiding its line and
            // deselecting the bet button; tapping another card moves the selection there.
            binding.cardSet1.setOnClickListener {
                if (binding.cardSet1.binding == null) return@setOnClickListener
                resetStates(
                    binding.cardSet1,
                    this@TeenPattiBetView.binding!!,
                    mineCardViews
                )
                teenPattiBetViewBSelected = false
                teenPattiBetViewCSelected = false
                teenPattiBetViewASelected = !teenPattiBetViewASelected
                binding.cardSet1.binding!!.ivSelectLine.visibility = if (teenPattiBetViewASelected) View.VISIBLE else View.GONE
                binding.ivBet.isSelected = teenPattiBetViewASelected
            }

            binding.cardSet2.setOnClickListener {
                if (binding.cardSet2.binding == null) return@setOnClickListener
                resetStates(
                    binding.cardSet2,
                    this@TeenPattiBetView.binding!!,
                    mineCardViews
                )
                teenPattiBetViewASelected = false
                teenPattiBetViewCSelected = false
                teenPattiBetViewBSelected = !teenPattiBetViewBSelected
                binding.cardSet2.binding!!.ivSelectLine.visibility = if (teenPattiBetViewBSelected) View.VISIBLE else View.GONE
                binding.ivBet.isSelected = teenPattiBetViewBSelected
            }

            binding.cardSet3.setOnClickListener {
                if (binding.cardSet3.binding == null) return@setOnClickListener
                resetStates(
                    binding.cardSet3,
                    this@TeenPattiBetView.binding!!,
                    mineCardViews
                )
                teenPattiBetViewASelected = false
                teenPattiBetViewBSelected = false
                teenPattiBetViewCSelected = !teenPattiBetViewCSelected
                binding.cardSet3.binding!!.ivSelectLine.visibility = if (teenPattiBetViewCSelected) View.VISIBLE else View.GONE
                binding.ivBet.isSelected = teenPattiBetViewCSelected
            }

        }

        binding?.apply {
            ivPlus.setOnClickListener {
                tvBet.clearFocus()
                // Empty text counts as 0.
                val currentValue = tvBet.text.toString().length.let { length ->
                    if (length > 0) tvBet.text.toString().toInt() else 0
                }
                // Steps by 10, except that the minimum stake 1 jumps straight to 10: 1 becomes 10,
                // 0 becomes 10, 25 becomes 35.
                val newValue = if (currentValue != 1) {
                    currentValue + 10
                } else {
                    10
                }
                // This setText fires the watcher, which persists the new stake.
                tvBet.setText(newValue.toString())
            }

            ivMinus.setOnClickListener {
                tvBet.clearFocus()
                val currentValue = tvBet.text.toString().length.let { length ->
                    if (length > 0) tvBet.text.toString().toInt() else 0
                }
                // Steps down by 10 but never below 1: 20 becomes 10, 10 becomes 1, 5 becomes 1.
                val newValue = if (currentValue > 10) {
                    currentValue - 10
                } else {
                    1
                }
                tvBet.setText(newValue.toString())
            }

            ivBet.setOnClickListener {
                openTeenPattiGameModel?.let {
                    val amount = tvBet.text.toString()
                    // Maps the selected flag to the hand number sent to the listener: A is 1, B is
                    // 2, C is 3.
                    val betOn = when {
                        teenPattiBetViewASelected -> 1
                        teenPattiBetViewBSelected -> 2
                        teenPattiBetViewCSelected -> 3
                        else -> 0
                    }
                    Timber.e("teenPattiBetViewASelected $teenPattiBetViewASelected teenPattiBetViewBSelected $teenPattiBetViewBSelected teenPattiBetViewCSelected $teenPattiBetViewCSelected")

                    // No hand selected
                    if (betOn == 0) {
                        return@setOnClickListener
                    }

                    try {
                        // A dialog still open from an earlier tap blocks a second one.
                        if (bottomSheet?.isAdded == true || bottomSheet?.isVisible == true) {
                            return@setOnClickListener
                        }
                        val hand = when (betOn) {
                            1 -> "Hand-A"
                            2 -> "Hand-B"
                            3 -> "Hand-C"
                            else -> "Hand--"
                        }
                        // The first callback runs on confirmation; it stores the stake and hands
                        // the raw amount text and hand number to the listener. The second
                        // callback, for the other outcome, does nothing.
                        bottomSheet = BetConfirmDialogFragmentTeenPatti(
                            amount.toInt(),
                            hand,
                            {
                                saveBetAmount(amount)
                                clickListener?.onBetClick(amount, betOn)
                            },
                            {
                            }
                        ).apply {
                            isCancelable = true
                        }

                        // Without an attached fragment manager the handler returns here, so the
                        // dialog is built and assigned but never shown.
                        bottomSheet?.show(manager ?: return@setOnClickListener, "RechargeDialog")
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }


    /**
     * Cards are told apart by view id. For every card other than the clicked one, the select line
     * is hidden and the bet button is deselected. The clicked card's own state is left to the
     * caller.
     */
    private fun resetStates(clickedView: TeenPattiCardBetView, binding: TeenpattiBetViewBinding, allViews: List<TeenPattiCardBetView>) {
        allViews.forEach { view ->
            if (view.id != clickedView.id) {
                if(view.binding!=null) {
                    view.binding!!.ivSelectLine.visibility = View.GONE
                    binding.ivBet.isSelected = false
                }
            }
        }
    }

    /**
     * Clears the selection flags and every card's visual state, leaving no hand chosen.
     */
    private fun resetAllStates() {
        teenPattiBetViewASelected = false
        teenPattiBetViewBSelected = false
        teenPattiBetViewCSelected = false
        // binding.let is used without the safe call, so bi may be null and the list may hold
        // nulls, hence the null checks inside.
        binding.let { bi ->
            val mineCardViews = listOf(
                bi?.cardSet1,
                bi?.cardSet2,
                bi?.cardSet3
            )
            mineCardViews.forEach { view ->
                if(view?.binding!=null) {
                    view.binding!!.ivSelectLine.visibility = View.GONE
                    bi?.ivBet?.isSelected = false
                }
            }
        }
    }

    private fun observeAmountEt() {
        binding?.let { bi ->

            bi.tvBet.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs on every edit, including typing and the plus and minus buttons.
                override fun afterTextChanged(s: Editable?) {
                    saveBetAmount(bi.tvBet.text.toString())
                }
            })
        }
    }

    /**
     * Text that does not parse, such as an empty field, is logged and skipped, so the last valid
     * stake stays stored.
     */
    private fun saveBetAmount(amount: String) {
        try {
            SharedPref.setInt(context, "TEEN_PATTI_GAME_USER_BET_AMOUNT", amount.toInt())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Stores the model, which enables the bet button, then refreshes the round totals, the timer,
     * each hand's odds and each hand's stakes.
     */
    fun updateValues(openTeenPattiGameModel: OpenTeenPattiGameModel) {
        this.openTeenPattiGameModel = openTeenPattiGameModel

        binding?.let { bi ->
            val totalAmount = openTeenPattiGameModel.totalAmount.formatByNumberRupee()
            val numPeople = openTeenPattiGameModel.userCount.toString()

            bi.tvRaceTotalbetEnergy.setText(totalAmount)
            bi.tvRaceNumPeople.setText(numPeople)

            // The timer restarts from the server's remaining seconds on every update.
            bi.tvRaceSurplus.setStartTime(openTeenPattiGameModel.betCloseTimeLeft)
            // At 10 seconds or less the red indicator shows. At 0 or below the timer is also
            // stopped and forced to read 0s, so 7 shows red with the timer running and 0 shows red
            // with 0s. Above 10 the indicator is INVISIBLE, which keeps its layout space.
            if (openTeenPattiGameModel.betCloseTimeLeft <= 10) {
                bi.ivRedCountDown.visibility = View.VISIBLE
                if (openTeenPattiGameModel.betCloseTimeLeft <= 0) {
                    bi.tvRaceSurplus.setText("0s")
                    bi.tvRaceSurplus.stopTimer()
                }
            } else {
                bi.ivRedCountDown.visibility = View.INVISIBLE
            }
        }



        binding?.let { bi ->
            bi.cardSet1.binding?.let {
                // Odds arrive in hundredths and are shown with an x suffix: 195 gives 1.95x and
                // 200 gives 2.0x, because of Double's string form.
                val oads = "${(openTeenPattiGameModel.aOdds.toDouble() / 100)}x"
                it.tvCardOdds.setText(oads)
            }

            bi.cardSet2.binding?.let {
                val oads = "${(openTeenPattiGameModel.bOdds.toDouble() / 100)}x"
                it.tvCardOdds.setText(oads)
            }

            bi.cardSet3.binding?.let {
                val oads = "${(openTeenPattiGameModel.cOdds.toDouble() / 100)}x"
                it.tvCardOdds.setText(oads)
            }
        }

        binding?.let { bi ->
            if (openTeenPattiGameModel.userBetDetails.isNullOrEmpty()) {
                bi.cardSet1.binding?.let {
                    it.tvMyBet.setText(0.formatByNumberRupee())
                    it.tvTotalBet.setText(openTeenPattiGameModel.aAmount.formatByNumberRupee())
                }
                bi.cardSet2.binding?.let {
                    it.tvMyBet.setText(0.formatByNumberRupee())
                    it.tvTotalBet.setText(openTeenPattiGameModel.bAmount.formatByNumberRupee())
                }
                bi.cardSet3.binding?.let {
                    it.tvMyBet.setText(0.formatByNumberRupee())
                    it.tvTotalBet.setText(openTeenPattiGameModel.cAmount.formatByNumberRupee())
                }
            } else {
                var betAOn = 0
                var betBOn = 0
                var betCOn = 0

                // Sums the player's bets per hand, so bets (1, 50), (1, 20) and (3, 10) show A 70,
                // B 0 and C 10. Hand numbers other than 1 to 3 are ignored.
                openTeenPattiGameModel.userBetDetails!!.forEach {
                    when (it.betOn.toInt()) {
                        1 -> {
                            betAOn += it.betAmount
                        }

                        2 -> {
                            betBOn += it.betAmount
                        }

                        3 -> {
                            betCOn += it.betAmount
                        }
                    }
                }

                bi.cardSet1.binding?.let {
                    it.tvMyBet.setText(betAOn.formatByNumberRupee())
                    it.tvTotalBet.setText(openTeenPattiGameModel.aAmount.formatByNumberRupee())
                }

                bi.cardSet2.binding?.let {
                    it.tvMyBet.setText(betBOn.formatByNumberRupee())
                    it.tvTotalBet.setText(openTeenPattiGameModel.bAmount.formatByNumberRupee())
                }

                bi.cardSet3.binding?.let {
                    it.tvMyBet.setText(betCOn.formatByNumberRupee())
                    it.tvTotalBet.setText(openTeenPattiGameModel.cAmount.formatByNumberRupee())
                }
            }
        }
    }

    /**
     * Needed before the confirm dialog can be shown; it is cleared again on detach.
     */
    fun attachFragmentManager(childFragmentManager: FragmentManager) {
        this.manager = childFragmentManager
    }

    /**
     * After detach the bet button does nothing until both a model and a fragment manager are
     * supplied again. Only a visible dialog is dismissed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        manager = null
        openTeenPattiGameModel = null
        bottomSheet?.let {
            if (it.isVisible) {
                it.dismiss()
            }
        }
    }

    /**
     * Dismisses the confirm dialog only if it is visible; one that is added but not visible stays.
     */
    fun betClosed() {
        bottomSheet?.let {
            if (it.isVisible) {
                it.dismiss()
            }
        }
    }

    /**
     * Receives the stake as raw text and the hand number, 1 to 3, after the player confirms.
     */
    interface ClickListeners {
        fun onBetClick(amount: String, betOn: Int)
    }
}
