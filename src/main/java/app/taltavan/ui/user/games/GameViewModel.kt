/*
 * ViewModel that runs the games sheet's backend calls and turns each result into a GameEvent on
 * one channel. Every public fetch goes through load(), which runs in viewModelScope, optionally
 * sends Loading, then sends exactly one success or Failure. The UI collects eventChannel. balance
 * is a separate plain field that setBalance() writes and game sheets read.
 */
package app.taltavan.ui.user.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.GameMetadata
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.data.model.UserDetailsResponse
import app.taltavan.data.model.WalletBalanceResponse
import app.taltavan.service.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import javax.inject.Inject

/**
 * Games sheet state: each backend call sends its success or a Failure; the user and games calls
 * send Loading first (a balance result leaves the spinner as it is, so its fetch shows none).
 */
@HiltViewModel
class GameViewModel @Inject constructor(private val apiService: ApiService) : ViewModel() {
    sealed class GameEvent {
        data class UserSuccess(val data: UserDetailsResponse) : GameEvent()
        data class GameMetadataSuccess(val data: GameMetadata) : GameEvent()
        data class WalletBalanceSuccess(val data: WalletBalanceResponse) : GameEvent()
        object Loading : GameEvent()
        data class Failure(val error: String?) : GameEvent()
    }

    /**
     * BUFFERED lets events wait while nobody collects. receiveAsFlow hands each event to only one
     * collector, so two collectors would split the stream between them.
     */
    private val channel = Channel<GameEvent>(Channel.BUFFERED)
    val eventChannel = channel.receiveAsFlow()
    var balance: Double? = null

    fun setBalance(b: Double) {
        balance = b
    }

    fun getUserDetails() = load({ apiService.getUserDetails() }) { GameEvent.UserSuccess(it) }

    fun getGameMetadata() = load({ apiService.getGameMetadata() }) { GameEvent.GameMetadataSuccess(it) }

    fun getUserWalletBalance() =
        load({ apiService.getUserWalletBalance() }, false) { GameEvent.WalletBalanceSuccess(it) }

    /** A Teen Patti round was shown: fetch the wallet balance again so a win shows. */
    fun teenPattiGameCompleted(model: OpenTeenPattiGameModel) = getUserWalletBalance()

    private fun <T> load(call: suspend () -> Response<T>, loading: Boolean = true, success: (T) -> GameEvent) =
        viewModelScope.launch {
            if (loading) channel.send(GameEvent.Loading)
            channel.send(
                try {
                    val r = call()
                    val body = r.body()
                    // A 2xx status with a null body also counts as a failure. For a failed
                    // response, the reason comes from ErrorHandler.parseError.
                    if (r.isSuccessful && body != null) success(body)
                    else GameEvent.Failure(ErrorHandler.parseError(r).reason)
                } catch (e: Exception) {
                    // Thrown errors, such as a lost connection, become a Failure carrying the
                    // exception message, which may be null.
                    GameEvent.Failure(e.message)
                }
            )
        }
}
