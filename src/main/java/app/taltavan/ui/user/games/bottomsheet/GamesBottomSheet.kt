/*
 * Shows a bottom sheet that lists games and launches the chosen one, either as a native game sheet
 * or as a web page in a separate activity. When the view is created it wires the close button,
 * builds the list adapter, starts collecting view-model events through GameEventCollector and then
 * asks for user details, game metadata and wallet balance. The answers come back as events that
 * the collector applies to this sheet's binding, userLevel and viewModel. Native game sheets get
 * the current balance and a callback that writes the new balance back into the shared view model.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.adapters.GamesListAdapter
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.AppGame
import app.taltavan.databinding.GamesBottomSheetLayoutBinding
import app.taltavan.ui.home.UserAccountFragment
import app.taltavan.ui.user.games.GameViewModel
import app.taltavan.ui.user.games.common.GameWebViewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt generates the Hilt_GamesBottomSheet base, which itself extends BottomSheetDialogFragment.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class GamesBottomSheet : Hilt_GamesBottomSheet() {
    interface BottomSheetDialogListener {
        fun onBottomSheetDismissed()
    }

    /**
     * Set by the host; null means nobody is told about dismissal.
     */
    var listener: BottomSheetDialogListener? = null

    /**
     * Runs for both the close button and a user cancel; the listener is notified only after the
     * fragment's own dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onBottomSheetDismissed()
    }

    private var fromLiveStream: Boolean? = null

    companion object {
        /**
         * Arguments go in a Bundle rather than a constructor so the value survives the fragment
         * being recreated by the system.
         */
        fun newInstance(fromLiveStream: Boolean = true): GamesBottomSheet {
            val bottomSheet = GamesBottomSheet()
            val args = Bundle()
            args.putBoolean("fromLiveStream", fromLiveStream)
            bottomSheet.arguments = args
            return bottomSheet

        }

    }

    /**
     * Set in onCreateView; reading it earlier, or from the collector before the view exists,
     * throws.
     */
    internal lateinit var binding: GamesBottomSheetLayoutBinding

    /**
     * Scoped to this fragment, so the native game sheets opened here share this instance through
     * their balance callbacks.
     */
    internal val viewModel: GameViewModel by viewModels()

    private var adapter: GamesListAdapter? = null
    internal var userLevel: String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments fromLiveStream stays null; with arguments a missing key reads as
        // false.
        arguments?.let {
            fromLiveStream = it.getBoolean("fromLiveStream")
        }
        // Must run before the dialog is created, so it belongs in onCreate rather than later
        // callbacks.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the dialog's container.
        return GamesBottomSheetLayoutBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setUpRv comes before observeEvent so the adapter exists when the game list arrives;
        // otherwise adapter?.run would skip the update silently. Requests are sent last, after
        // collection has been launched.
        onClicks()
        setUpRv()
        observeEvent()
        refresh()


    }

    private fun setUpRv() {

        val llm = CustomLinearLayoutManager(requireContext())

        binding.gameListRv.layoutManager = llm


        adapter = GamesListAdapter(
            listener = object : GamesListAdapter.ItemClickListener {
                override fun onPlayButtonClick(game: AppGame) {
                    openGame(game)
                }

            }
        )

        binding.gameListRv.adapter = adapter

    }

    // Known game types open in native sheets; anything else is loaded from its URL in a web view.
    private fun openGame(appGame: AppGame) {
        // For example "LUDO" opens the native Ludo sheet, while any value not listed here, such as
        // an unknown type, goes to the web view with the game's URL.
        when (appGame.gameType) {
            "TEEN_PATTI" -> {
                openNativeTeenPattiGame()
            }

            "LUDO" -> {
                openNativeLudoGame()
            }
            "CAR_RACE" -> {
                openNativeCarRaceGame()
            }
            "LUCKY_SEVEN" -> {
                openNativeLuckySeven()
            }
            "SPIN_WHEEL" -> {
                openNativeSpinWheel()
            }

            else -> {
                openWebViewGame(appGame.gameUrl)
            }
        }

    }

    private fun openNativeSpinWheel() {
        try {
            // currentBalance is null when the view model holds no balance yet; the callback stores
            // the new balance and asks the account screen to refresh.
            val sheet = SpinGameBottomSheet(
                currentBalance = viewModel.balance?.toInt(),
                onUpdateBalance = {
                    viewModel.setBalance(it)
                    UserAccountFragment.setRefresh(true)
                },
            )
            sheet.isCancelable = true

            // The tag check stops a second copy from stacking on a repeated tap; the sheet built
            // above is then simply discarded.
            if (childFragmentManager.findFragmentByTag("SpinGameBottomSheet") != null) return
            sheet.show(childFragmentManager, "SpinGameBottomSheet")
        } catch (e: Exception) {
            toast(getString(R.string.error_unknown))
        }
    }

    private fun openNativeLuckySeven() {
        try {
            // Same pattern as the spin wheel: shared balance in, updated balance written back to
            // the view model.
            val sheet = LuckySevenDiceGameBottomSheet(
                currentBalance = viewModel.balance?.toInt(),
                onUpdateBalance = {
                    viewModel.setBalance(it)
                    UserAccountFragment.setRefresh(true)
                },
            )
            sheet.isCancelable = true

            // Each native game uses its own tag, so different games can be open at once but not
            // two of the same.
            if (childFragmentManager.findFragmentByTag("LuckySevenDiceGameBottomSheet") != null) return
            sheet.show(childFragmentManager, "LuckySevenDiceGameBottomSheet")
        } catch (e: Exception) {
            toast(getString(R.string.error_unknown))
        }
    }

    private fun openNativeCarRaceGame() {
        try {
            // Same construction as the other native sheets, with the race game class.
            val sheet = RaceGameBottomSheet(
                currentBalance = viewModel.balance?.toInt(),
                onUpdateBalance = {
                    viewModel.setBalance(it)
                    UserAccountFragment.setRefresh(true)
                },
            )
            sheet.isCancelable = true

            if (childFragmentManager.findFragmentByTag("RaceGameBottomSheet") != null) return
            sheet.show(childFragmentManager, "RaceGameBottomSheet")
        } catch (e: Exception) {
            toast(getString(R.string.error_unknown))
        }
    }

    private fun openNativeLudoGame() {
        try {
            // Same construction as the other native sheets, with the Ludo game class.
            val sheet = LudoGameBottomSheet(
                currentBalance = viewModel.balance?.toInt(),
                onUpdateBalance = {
                    viewModel.setBalance(it)
                    UserAccountFragment.setRefresh(true)
                },
            )
            sheet.isCancelable = true

            if (childFragmentManager.findFragmentByTag("LudoGameBottomSheet") != null) return
            sheet.show(childFragmentManager, "LudoGameBottomSheet")
        } catch (e: Exception) {
            toast(getString(R.string.error_unknown))
        }
    }

    private fun openNativeTeenPattiGame() {
        try {

            // Same construction as the other native sheets, with the Teen Patti game class.
            val sheet = TeenPattiGameBottomSheet(
                currentBalance = viewModel.balance?.toInt(),
                onUpdateBalance = {
                    viewModel.setBalance(it)
                    UserAccountFragment.setRefresh(true)

                },
            )

            sheet.isCancelable = true
            if (childFragmentManager.findFragmentByTag("TeenPattiGameBottomSheet") != null) return
            sheet.show(childFragmentManager, "TeenPattiGameBottomSheet")


        } catch (e: Exception) {
            toast(getString(R.string.error_unknown))
        }
    }

    private fun openWebViewGame(gameUrl: String?) {
        // The URL goes to GameWebViewActivity under the "url" extra; a null URL only shows a
        // toast, and an empty string is still passed on.
        if (gameUrl != null) {
            startActivity(
                Intent(requireContext(), GameWebViewActivity::class.java).apply {
                    putExtra("url", gameUrl)
                }
            )
        } else {
            toast("No Url found, Contact support.")
        }
    }

    /**
     * Collection starts when the view's lifecycle reaches CREATED and is cancelled when the view is
     * destroyed. Each new view builds a new collector.
     */
    private fun observeEvent() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.eventChannel.collect(GameEventCollector(this@GamesBottomSheet))
        }
    }

    /**
     * A null or empty list shows the no-data view and hides the list; otherwise the adapter is
     * cleared before adding, so a repeated metadata answer replaces the rows instead of
     * duplicating them.
     */
    internal fun handleGamesList(list: ArrayList<AppGame>?) {

        if (list.isNullOrEmpty()) {
            binding.noDataFound.visibility = View.VISIBLE
            binding.gameListRv.visibility = View.GONE
        } else {
            binding.noDataFound.visibility = View.GONE
            binding.gameListRv.visibility = View.VISIBLE
            adapter?.run {
                clear()
                addItems(list)
            }

        }
    }


    /**
     * The three requests are independent; each Loading event shows the progress bar and each
     * answer hides it, so the bar can vanish while other answers are still pending.
     */
    private fun refresh() {
        viewModel.getUserDetails()
        viewModel.getGameMetadata()

        fetchLatestBalance()
    }

    private fun fetchLatestBalance() {
        viewModel.getUserWalletBalance()
    }

    /**
     * Looks up Material's design_bottom_sheet view in the dialog window and forces it to the
     * expanded state; a missing dialog or view leaves the sheet as it is, and any exception is
     * only printed.
     */
    private fun expandSheet() {
        try {
            val sheetDialog = dialog
            if (sheetDialog != null) {
                val bottomSheet =
                    sheetDialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onResume() {
        super.onResume()
    }


    private fun onClicks() {

        // dismiss() leads to onDismiss, which notifies the listener.
        binding.crossBtn.setOnClickListener {
            dismiss()
        }


    }


}
