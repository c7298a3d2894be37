/*
 * Turns each GameViewModel event into changes on the GamesBottomSheet it wraps: it toggles the
 * progress indicator, stores the user's level, hands the game list to the sheet, pushes the wallet
 * balance into the sheet's view model and reports failures. It reads and writes the sheet's
 * binding, userLevel and viewModel, so it may only receive events while the sheet's view exists,
 * which is why the sheet builds it inside its view-lifecycle collection.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.view.View
import android.widget.Toast
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.ui.home.UserAccountFragment
import app.taltavan.ui.home.fragments.GameFragment
import app.taltavan.ui.user.games.GameViewModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class GameEventCollector(
    private val sheet: GamesBottomSheet
) : FlowCollector<GameViewModel.GameEvent> {

    override suspend fun emit(event: GameViewModel.GameEvent) {
        when (event) {
            is GameViewModel.GameEvent.UserSuccess -> {

                sheet.binding.progress.visibility = View.GONE
                val user = event.data.user
                // A missing level name falls back to "0", the same value the sheet starts with.
                sheet.userLevel = user.levelName ?: "0"

            }

            is GameViewModel.GameEvent.GameMetadataSuccess -> {

                sheet.binding.progress.visibility = View.GONE
                sheet.handleGamesList(event.data.appGames)

            }

            is GameViewModel.GameEvent.WalletBalanceSuccess -> {
                event.data.balance.formatByNumberRupee()
                sheet
                    .viewModel
                    .setBalance(event.data.balance)

                GameFragment.setRefresh(true)
                UserAccountFragment.setRefresh(true)

            }

            is GameViewModel.GameEvent.Loading -> {
                sheet.binding.progress.visibility = View.VISIBLE
            }

            is GameViewModel.GameEvent.Failure -> {
                sheet.binding.progress.visibility = View.GONE
                // Prefixing with "" turns any error value into text; a null error shows as "null".
                Toast.makeText(sheet.requireContext(), "" + event.error, Toast.LENGTH_SHORT).show()
                Timber.e("Error: ${event.error}")

            }
        }
    }
}
