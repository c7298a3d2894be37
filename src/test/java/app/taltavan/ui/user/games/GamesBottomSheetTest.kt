/*
 * Drives the games bottom sheet end to end in Robolectric against a backend server that each test
 * starts and stops. Setup logs in by device id through the app's own Retrofit service, then stores
 * the base URL and token in SharedPref before building HomeActivity, so the app's requests reach
 * that backend with that session. The helpers do three jobs: idle and waitFor move the main
 * looper's clock, get reads backend state with the same bearer token, and play binds a list row
 * and taps its Play button. Tests cover level and list events, failed loads, native and web games,
 * a full Teen Patti round and dismissal callbacks.
 */
package app.taltavan.ui.user.games

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.taltavan.R
import app.taltavan.adapters.GamesListAdapter
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.GameMetadata
import app.taltavan.data.model.LoginDeviceIdModel
import app.taltavan.data.model.User
import app.taltavan.data.model.UserDetailsResponse
import app.taltavan.databinding.TeenpattiBetViewBinding
import app.taltavan.service.RetrofitInstance
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.UserAccountFragment
import app.taltavan.ui.home.fragments.GameFragment
import app.taltavan.ui.user.games.bottomsheet.GameEventCollector
import app.taltavan.ui.user.games.bottomsheet.GamesBottomSheet
import app.taltavan.ui.user.games.bottomsheet.LuckySevenDiceGameBottomSheet
import app.taltavan.ui.user.games.bottomsheet.LudoGameBottomSheet
import app.taltavan.ui.user.games.bottomsheet.PlainGameSheet
import app.taltavan.ui.user.games.bottomsheet.RaceGameBottomSheet
import app.taltavan.ui.user.games.bottomsheet.SpinGameBottomSheet
import app.taltavan.ui.user.games.common.GameWebViewActivity
import app.taltavan.ui.user.games.teenpatti.TeenPattiBetView
import app.taltavan.ui.user.games.teenpatti.TeenPattiCardBetView
import app.taltavan.ui.user.games.teenpatti.TeenPattiGameStartView
import backend.BackendStandIn
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GamesBottomSheetTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn
    private lateinit var home: HomeActivity
    private lateinit var token: String

    @Before
    fun loggedIn() {
        // A new backend for every test, stopped in stop(), so each test starts from the same
        // wallet; the tests expect a balance of 500.
        backend = BackendStandIn.start(0)
        SharedPref.setString(app, "BASE_URL", backend.baseUrl())
        // The `!!` makes setup fail at once if login returns no body, instead of failing later
        // with a missing token.
        val login = RetrofitInstance.getLoginService(app)
            .validateWithDeviceId(LoginDeviceIdModel("device-1", "", "", "", null)).execute().body()!!
        token = login.getAuthToken()
        SharedPref.setString(app, "AUTH_TOKEN", token)
        // Both refresh flags are cleared so that tests can check whether the sheet set them, as on
        // success, or left them unset, as on failure.
        GameFragment.setRefresh(false)
        UserAccountFragment.setRefresh(false)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @After
    fun stop() = backend.stop()

    /**
     * idleFor moves the main looper's clock forward by ms and runs every task that is due. With
     * the default of 0 it runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for [what], letting [tick] ms of the main looper's clock pass each round (real time passes too). */
    private fun waitFor(tick: Long = 0, what: () -> Boolean) {
        // The deadline is in real time, because network answers come from other threads. Each
        // round sleeps tick ms, or 5 when tick is 0, then moves the looper by tick. With tick =
        // 100, a countdown of several seconds elapses over tens of rounds.
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(if (tick > 0) tick else 5)
            idle(tick)
        }
    }

    /** A call to the stand-in with this test's session, off the app. */
    private fun get(path: String) = URL(backend.baseUrl() + path).openConnection()
        .apply { setRequestProperty("Authorization", "Bearer $token") }
        .getInputStream().reader().use { JsonParser.parseString(it.readText()).asJsonObject }

    /**
     * Idling after show lets the fragment transaction commit, so the sheet's view and binding
     * exist when it returns.
     */
    private fun show(sheet: GamesBottomSheet = GamesBottomSheet.newInstance()) = sheet.also {
        it.show(home.supportFragmentManager, "games")
        idle()
    }

    /**
     * The sheet counts as loaded once the balance is set, the list has rows and the level is not
     * "0". The events test shows that an empty User gives the level "0".
     */
    private fun loaded(sheet: GamesBottomSheet = show()) = sheet.also { s ->
        waitFor { s.viewModel.balance != null && s.binding.gameListRv.adapter!!.itemCount > 0 && s.userLevel != "0" }
    }

    /**
     * The helper creates and binds a fresh holder itself rather than using a laid-out row, so any
     * position can be tapped even if it is not on screen. The idle then commits whatever fragment
     * or activity start the click caused.
     */
    private fun play(sheet: GamesBottomSheet, position: Int) {
        val adapter = sheet.binding.gameListRv.adapter as GamesListAdapter
        val holder = adapter.createViewHolder(sheet.binding.gameListRv, 0)
        adapter.bindViewHolder(holder, position)
        holder.binding.playBtn.performClick()
        idle()
    }

    @Test
    fun homeOpensTheSheetWithLevelGamesAndBalanceFromTheBackendAndTheCrossClosesIt() {
        val games = home.findViewById<TextView>(R.id.gamesBtn)
        assertEquals("Games", games.text.toString())
        games.performClick()
        idle()
        val sheet = loaded(home.supportFragmentManager.findFragmentByTag("GamesBottomSheet") as GamesBottomSheet)
        // fromLiveStream is private, so reflection reads it. Opened from Home it is false, while
        // newInstance() with no argument gives true, as the last test shows.
        assertEquals(false, GamesBottomSheet::class.java.getDeclaredField("fromLiveStream").apply { isAccessible = true }.get(sheet))
        assertEquals("1", sheet.userLevel)
        // The backend's seven games fill the positions the later tests use: 0 is Teen Patti, 1 to
        // 4 are native sheets, 5 has a web URL and 6 has none.
        assertEquals(7, sheet.binding.gameListRv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, sheet.binding.gameListRv.visibility)
        assertEquals(View.GONE, sheet.binding.noDataFound.visibility)
        assertEquals(View.GONE, sheet.binding.progress.visibility)
        assertEquals(500.0, sheet.viewModel.balance!!, 0.0)
        assertTrue(GameFragment.refresh && UserAccountFragment.refresh)
        val row = sheet.binding.gameListRv.findViewHolderForAdapterPosition(0) as GamesListAdapter.Holder
        assertEquals("Teen Patti", row.binding.gameName.text.toString())
        // This is a layout check: the game name ends to the left of the Play button.
        assertTrue(row.binding.gameName.right < row.binding.playBtn.left)
        assertTrue(sheet.binding.crossBtn.drawable.intrinsicWidth > 0)
        sheet.binding.crossBtn.performClick()
        idle()
        assertFalse(sheet.isAdded)
    }

    @Test
    fun eventsSetLevelReplaceTheListAndShowNoDataForAnEmptyOrMissingList() = runBlocking {
        val sheet = loaded()
        // The collector is fed events directly, bypassing the view model. Each emit has already
        // changed the sheet by the time it returns, since the assertions follow it with no idle.
        val collector = GameEventCollector(sheet)
        collector.emit(GameViewModel.GameEvent.UserSuccess(UserDetailsResponse(User())))
        assertEquals("0", sheet.userLevel)
        // An unknown gameType such as "X" still makes a row. The list is replaced rather than
        // appended to, so the count goes from 7 to 2.
        val two = """{"appGames":[{"name":"A","gameType":"LUDO"},{"name":"B","gameType":"X"}]}"""
        collector.emit(GameViewModel.GameEvent.GameMetadataSuccess(Gson().fromJson(two, GameMetadata::class.java)))
        assertEquals(2, sheet.binding.gameListRv.adapter!!.itemCount)
        for (json in listOf("""{"appGames":[]}""", "{}")) {
            // noDataFound is reset first, so the assertion proves each emit shows it again. The
            // loop covers an empty appGames and a missing one, which Gson leaves unset.
            sheet.binding.noDataFound.visibility = View.GONE
            collector.emit(GameViewModel.GameEvent.GameMetadataSuccess(Gson().fromJson(json, GameMetadata::class.java)))
            assertEquals(View.VISIBLE, sheet.binding.noDataFound.visibility)
            assertEquals(View.GONE, sheet.binding.gameListRv.visibility)
        }
    }

    @Test
    fun aFailedRequestHidesTheSpinnerAndToastsTheReason() {
        // With an empty token the backend rejects the sheet's requests. The test waits until three
        // toasts have shown, then checks the latest one.
        SharedPref.setString(app, "AUTH_TOKEN", "")
        val sheet = show()
        waitFor { ShadowToast.getTextOfLatestToast() != null && ShadowToast.shownToastCount() == 3 }
        assertEquals("Not logged in", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, sheet.binding.progress.visibility)
        assertNull(sheet.viewModel.balance)
        assertFalse(GameFragment.refresh || UserAccountFragment.refresh)
    }

    @Test
    fun playOpensTheNativeSheetWithTheBalanceWhoseCallbackUpdatesIt() {
        val sheet = loaded()
        // Positions 1 to 4 must open these sheet classes in this order.
        val kinds = listOf(LudoGameBottomSheet::class.java, RaceGameBottomSheet::class.java,
            LuckySevenDiceGameBottomSheet::class.java, SpinGameBottomSheet::class.java)
        kinds.forEachIndexed { position, kind ->
            UserAccountFragment.setRefresh(false)
            play(sheet, position + 1)
            val game = sheet.childFragmentManager.fragments.last() as PlainGameSheet
            assertEquals(kind, game.javaClass)
            assertTrue(game.isAdded)
            // Each game shows the balance left by the previous callback. Position 0 shows ₹500,
            // and its callback sets 501; position 1 then shows ₹501, and so on.
            assertTrue((game.view as TextView).text.endsWith("Balance: ₹${500 + position}"))
            @Suppress("UNCHECKED_CAST")
            val onUpdate = PlainGameSheet::class.java.getDeclaredField("onUpdateBalance")
                .apply { isAccessible = true }.get(game) as (Double) -> Unit
            onUpdate(501.0 + position)
            assertEquals(501.0 + position, sheet.viewModel.balance!!, 0.0)
            assertTrue(UserAccountFragment.refresh)
        }
        // Opening the next game dismisses none of the earlier ones, so all four stay as children.
        assertEquals(4, sheet.childFragmentManager.fragments.size)
    }

    @Test
    fun playOpensOtherGamesInTheWebViewOrToastsWithoutUrl() {
        val sheet = loaded()
        play(sheet, 5)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(GameWebViewActivity::class.java.name, started.component!!.className)
        val url = backend.baseUrl() + "games/web/plinko"
        assertEquals(url, started.getStringExtra("url"))
        // The test launches the captured intent itself to check that the WebView loads exactly the
        // URL that was passed.
        val web = Robolectric.buildActivity(GameWebViewActivity::class.java, started).setup().get()
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.game_web_view)).lastLoadedUrl)
        // Position 6 has no URL, so it only shows a toast and starts no activity.
        play(sheet, 6)
        assertEquals("No Url found, Contact support.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home).nextStartedActivity)
    }

    private fun openTeenPatti(sheet: GamesBottomSheet): Fragment {
        play(sheet, 0)
        return sheet.childFragmentManager.findFragmentByTag("TeenPattiGameBottomSheet")!!
    }

    /** Picks hand B, sets the amount, taps Bet and confirms. */
    private fun bet(game: Fragment, amount: String): TeenpattiBetViewBinding {
        // The countdown text must be non-empty before betting, which means the round model has
        // arrived. cardSet2 is hand B. The confirm dialog lives in the game's child fragment
        // manager.
        val view = game.requireView().findViewById<TeenPattiBetView>(R.id.betView).binding!!
        waitFor { view.tvRaceSurplus.text.isNotEmpty() }
        view.cardSet2.performClick()
        view.tvBet.setText(amount)
        view.ivBet.performClick()
        idle()
        (game.childFragmentManager.findFragmentByTag("RechargeDialog") as DialogFragment).requireView()
            .findViewById<View>(R.id.btn_confirm).performClick()
        return view
    }

    @Test
    fun teenPattiBetLeavesTheBalanceThenTheRoundClosesRevealsTheHandsAndFetchesTheBalance() {
        backend.setTeenPattiSeconds(3, 30)
        val sounds = mutableListOf<ShadowMediaPlayer>()
        // Every media source gets a 300 ms duration and no preparation delay, so ShadowMediaPlayer
        // can play it. The create listener records each player that is made.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> sounds += shadow }
        val sheet = loaded()
        val game = openTeenPatti(sheet)
        val view = bet(game, "100")
        // A bet of 100 takes the balance from 500 to 400 everywhere: in the bet view, in the
        // sheet's view model and on the backend.
        waitFor { view.tvRaceMybalance.text.toString() == "₹400" }
        // Both My Bet and Total Bet on hand B read ₹100, because this user is the only bettor.
        assertEquals(listOf("₹100", "₹100"), view.cardSet2.binding!!.run { listOf(tvMyBet, tvTotalBet) }.map { it.text.toString() })
        assertEquals(400.0, sheet.viewModel.balance!!, 0.0)
        assertEquals(400.0, get("wallet/balance")["balance"].asDouble, 0.0)
        // Cleared so that the wait at the end detects the refresh that happens once the round is
        // over.
        GameFragment.setRefresh(false)
        val result = game.requireView().findViewById<TeenPattiGameStartView>(R.id.gameStartView)
        // tick = 100 lets the looper clock follow the countdown until the result view appears, at
        // which point the bet view is hidden.
        waitFor(tick = 100) { result.visibility == View.VISIBLE }
        assertEquals(View.GONE, game.requireView().findViewById<View>(R.id.betView).visibility)
        // 500 ms is when the result view flips the cards face up, as the start view test shows.
        idle(500)
        val round = get("games/teen-patti/round")
        val suits = mapOf('S' to R.drawable.card_spades, 'H' to R.drawable.card_hearts,
            'D' to R.drawable.card_diamonds, 'C' to R.drawable.card_clubs)
        // The backend gives each hand as comma-separated cards whose last character is the suit.
        // These are mapped to drawables and compared with the shown faces in the order A, B, C.
        val dealt = listOf("handA", "handB", "handC").map { round[it].asString.split(",").map { c -> suits[c.last()] } }
        val shown = listOf(R.id.cardSet1, R.id.cardSet2, R.id.cardSet3).map { result.findViewById<TeenPattiCardBetView>(it).binding!! }
            .map { h -> listOf(h.ivCard1, h.ivCard2, h.ivCard3).map { shadowOf(it.drawable).createdFromResId } }
        assertEquals(dealt, shown)
        assertEquals(listOf(R.raw.cardflip), sounds.map { it.sourceResId })
        // Completion comes 4000 ms after the result view starts. The balance fetched after it must
        // match the backend's wallet.
        idle(3500)
        waitFor { GameFragment.refresh }
        assertEquals(get("wallet/balance")["balance"].asDouble, sheet.viewModel.balance!!, 0.0)
    }

    @Test
    fun aTeenPattiBetAboveTheBalanceToastsTheReasonAndTakesNothing() {
        val sheet = loaded()
        // 1000 is more than the 500 balance, so the backend refuses the bet and nothing is taken.
        val view = bet(openTeenPatti(sheet), "1000")
        waitFor { ShadowToast.getTextOfLatestToast() == "Not enough balance" }
        assertEquals("₹500", view.tvRaceMybalance.text.toString())
        assertEquals(500.0, get("wallet/balance")["balance"].asDouble, 0.0)
    }

    @Test
    fun crossAndCancelDismissAndTellTheListenerAndFromLiveStreamComesFromTheArguments() {
        var heard = 0
        val listener = object : GamesBottomSheet.BottomSheetDialogListener {
            override fun onBottomSheetDismissed() { heard++ }
        }
        val field = GamesBottomSheet::class.java.getDeclaredField("fromLiveStream").apply { isAccessible = true }
        // The listener is set after show and is still told when the cross is tapped.
        val first = show().apply { this.listener = listener }
        assertEquals(true, field.get(first))
        first.binding.crossBtn.performClick()
        idle()
        assertFalse(first.isAdded)
        assertEquals(1, heard)
        val second = show(GamesBottomSheet.newInstance(false)).apply { this.listener = listener }
        assertEquals(false, field.get(second))
        // Cancelling the dialog dismisses the sheet just as the cross does, and also notifies the
        // listener.
        second.dialog!!.cancel()
        idle()
        assertFalse(second.isAdded)
        assertEquals(2, heard)
    }
}
