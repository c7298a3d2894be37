/*
 * Bottom sheet that plays Teen Patti rounds in a loop. It polls the game server and swaps between
 * the bet view while betting is open and the result view once betting closes; it also sends the
 * bets the user places. Server calls go through request(), which toasts failures and returns null.
 * playRounds() stops at the first null, while a failed bet is simply dropped. The balance is kept
 * locally, seeded from the constructor or the shared GameViewModel, and reported through
 * onUpdateBalance after each accepted bet.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.SoundManager
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.data.model.UserBetDetail
import app.taltavan.service.ApiService
import app.taltavan.service.RetrofitInstance
import app.taltavan.ui.user.games.GameViewModel
import app.taltavan.ui.user.games.teenpatti.TeenPattiBetView
import app.taltavan.ui.user.games.teenpatti.TeenPattiGameStartView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The Teen Patti game: the bet view while a round takes bets, then the result view with the dealt
 * hands, then the next round. Rounds and bets come from the game's server; waits and calls end
 * with the sheet's view.
 */
class TeenPattiGameBottomSheet(currentBalance: Int?, private val onUpdateBalance: (Double) -> Unit) :
    BottomSheetDialogFragment(), TeenPattiBetView.ClickListeners {

    /** The games sheet's own view model (the parent fragment's instance). */
    private val viewModel: GameViewModel by viewModels({ requireParentFragment() })
    /**
     * A null starting balance counts as 0.
     */
    private var balance = currentBalance ?: 0
    private lateinit var betView: TeenPattiBetView
    private lateinit var startView: TeenPattiGameStartView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.teen_patti_game_bottom_sheet, container, false)

    /**
     * playRounds starts only after both views are found, because it writes to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        betView = view.findViewById(R.id.betView)
        startView = view.findViewById(R.id.gameStartView)
        playRounds()
    }

    /** Shows each round: bets until it closes, then its result once; a failed fetch ends the game. */
    private fun playRounds() = viewLifecycleOwner.lifecycleScope.launch {
        var betting = false
        var resultShown = false
        // Example: a round with betCloseTimeLeft 12 shows the bet view, waits 12 s and closes
        // betting. If the next fetch returns 0, the result is shown once, followed by a 4.5 s
        // wait. Further replies of 0 only re-poll every second until a new round opens betting.
        while (true) {
            val round = request { it.getTeenPattiRound() } ?: return@launch
            if (round.betCloseTimeLeft > 0) {
                // If the server still reports time left after the wait, the bet view already set
                // up is refreshed rather than built again.
                if (betting) betView.updateValues(round) else showBetting(round)
                betting = true
                resultShown = false
                delay(round.betCloseTimeLeft * 1000L)
                betView.betClosed()
            } else if (!resultShown) {
                betting = false
                resultShown = true
                showResult(round)
                delay(RESULT_MILLIS)
            } else {
                delay(POLL_MILLIS)
            }
        }
    }

    private fun showBetting(round: OpenTeenPattiGameModel) {
        // Prefers the balance the games sheet stored. toInt() drops the fraction, so 152.75
        // becomes 152.
        viewModel.balance?.let { balance = it.toInt() }
        startView.visibility = View.GONE
        betView.visibility = View.VISIBLE
        betView.setUpView(balance, round)
        betView.attachFragmentManager(childFragmentManager)
        betView.setListener(this)
    }

    private fun showResult(round: OpenTeenPattiGameModel) {
        betView.visibility = View.GONE
        startView.visibility = View.VISIBLE
        startView.setUpView(
            faces(round.handA), faces(round.handB), faces(round.handC), round, viewModel,
            SoundManager(requireContext())
        )
    }

    override fun onBetClick(amount: String, betOn: Int) {
        val stake = amount.toInt()
        viewLifecycleOwner.lifecycleScope.launch {
            val round = request { it.placeTeenPattiBet(UserBetDetail(betOn, stake)) } ?: return@launch
            betView.updateValues(round)
            // The stake is taken off only after the server accepts the bet. For example, a balance
            // of 500 with a 100 stake becomes 400, shown and reported as 400.0.
            balance -= stake
            betView.updateBalance(balance)
            onUpdateBalance(balance.toDouble())
        }
    }

    /** The call's body; else toasts the server's reason or the failure, and gives null. */
    private suspend fun <T> request(call: suspend (ApiService) -> Response<T>): T? = try {
        val response = call(RetrofitInstance.getLoginService(requireContext()))
        val body = response.body()
        if (response.isSuccessful && body != null) body
        else {
            toast(ErrorHandler.parseError(response).reason ?: getString(R.string.error_unknown))
            null
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception, such as a timeout, goes to Helper.noNetworkToast and yields null.
        Helper.noNetworkToast(requireContext(), e)
        null
    }

    private companion object {
        /** The result view flips after 0.5 s and completes after about 4 s. */
        const val RESULT_MILLIS = 4500L
        /**
         * The wait between fetches once a round's result has been shown and the next round has not
         * yet opened.
         */
        const val POLL_MILLIS = 1000L

        /** A hand's dealt cards ("AS,10H,KD": rank and suit) as card faces, one per suit. */
        fun faces(hand: String?) = ArrayList(hand?.split(",").orEmpty().map {
            // Only the last character of each trimmed card picks the face: "AS,10H,KD" gives
            // spades, hearts, diamonds. Anything other than S, H or D maps to clubs, and a null
            // hand gives an empty list.
            when (it.trim().last()) {
                'S' -> R.drawable.card_spades
                'H' -> R.drawable.card_hearts
                'D' -> R.drawable.card_diamonds
                else -> R.drawable.card_clubs
            }
        })
    }
}
