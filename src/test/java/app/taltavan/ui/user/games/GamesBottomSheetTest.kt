package app.taltavan.ui.user.games

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.taltavan.R
import app.taltavan.adapters.GamesListAdapter
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.GameMetadata
import app.taltavan.data.model.LoginDeviceIdModel
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.data.model.User
import app.taltavan.data.model.UserDetailsResponse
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
import app.taltavan.ui.user.games.bottomsheet.TeenPattiGameBottomSheet
import app.taltavan.ui.user.games.common.GameWebViewActivity
import backend.BackendStandIn
import com.google.gson.Gson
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GamesBottomSheetTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn
    private lateinit var home: HomeActivity

    @Before
    fun loggedIn() {
        backend = BackendStandIn.start(0)
        SharedPref.setString(app, "BASE_URL", backend.baseUrl())
        val login = RetrofitInstance.getLoginService(app)
            .validateWithDeviceId(LoginDeviceIdModel("device-1", "", "", "", null)).execute().body()!!
        SharedPref.setString(app, "AUTH_TOKEN", login.getAuthToken())
        GameFragment.setRefresh(false)
        UserAccountFragment.setRefresh(false)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @After
    fun stop() = backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            idle()
        }
    }

    private fun show(sheet: GamesBottomSheet = GamesBottomSheet.newInstance()) = sheet.also {
        it.show(home.supportFragmentManager, "games")
        idle()
    }

    private fun loaded() = show().also { s ->
        waitFor { s.viewModel.balance != null && s.binding.gameListRv.adapter!!.itemCount > 0 && s.userLevel != "0" }
    }

    private fun play(sheet: GamesBottomSheet, position: Int) {
        val adapter = sheet.binding.gameListRv.adapter as GamesListAdapter
        val holder = adapter.createViewHolder(sheet.binding.gameListRv, 0)
        adapter.bindViewHolder(holder, position)
        holder.binding.playBtn.performClick()
        idle()
    }

    @Test
    fun showsLevelGamesAndBalanceFromTheBackend() {
        val sheet = loaded()
        assertEquals("1", sheet.userLevel)
        assertEquals(7, sheet.binding.gameListRv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, sheet.binding.gameListRv.visibility)
        assertEquals(View.GONE, sheet.binding.noDataFound.visibility)
        assertEquals(View.GONE, sheet.binding.progress.visibility)
        assertEquals(500.0, sheet.viewModel.balance!!, 0.0)
        assertTrue(GameFragment.refresh && UserAccountFragment.refresh)
    }

    @Test
    fun eventsSetLevelReplaceTheListAndShowNoDataForAnEmptyOrMissingList() = runBlocking {
        val sheet = loaded()
        val collector = GameEventCollector(sheet)
        collector.emit(GameViewModel.GameEvent.UserSuccess(UserDetailsResponse(User())))
        assertEquals("0", sheet.userLevel)
        val two = """{"appGames":[{"name":"A","gameType":"LUDO"},{"name":"B","gameType":"X"}]}"""
        collector.emit(GameViewModel.GameEvent.GameMetadataSuccess(Gson().fromJson(two, GameMetadata::class.java)))
        assertEquals(2, sheet.binding.gameListRv.adapter!!.itemCount)
        for (json in listOf("""{"appGames":[]}""", "{}")) {
            sheet.binding.noDataFound.visibility = View.GONE
            collector.emit(GameViewModel.GameEvent.GameMetadataSuccess(Gson().fromJson(json, GameMetadata::class.java)))
            assertEquals(View.VISIBLE, sheet.binding.noDataFound.visibility)
            assertEquals(View.GONE, sheet.binding.gameListRv.visibility)
        }
    }

    @Test
    fun aFailedRequestHidesTheSpinnerAndToastsTheReason() {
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
        val kinds = listOf(TeenPattiGameBottomSheet::class.java, LudoGameBottomSheet::class.java,
            RaceGameBottomSheet::class.java, LuckySevenDiceGameBottomSheet::class.java, SpinGameBottomSheet::class.java)
        kinds.forEachIndexed { position, kind ->
            UserAccountFragment.setRefresh(false)
            play(sheet, position)
            val game = sheet.childFragmentManager.fragments.last() as PlainGameSheet
            assertEquals(kind, game.javaClass)
            assertTrue(game.isAdded)
            assertTrue((game.view as TextView).text.endsWith("Balance: ₹${500 + position}"))
            @Suppress("UNCHECKED_CAST")
            val onUpdate = PlainGameSheet::class.java.getDeclaredField("onUpdateBalance")
                .apply { isAccessible = true }.get(game) as (Double) -> Unit
            onUpdate(501.0 + position)
            assertEquals(501.0 + position, sheet.viewModel.balance!!, 0.0)
            assertTrue(UserAccountFragment.refresh)
        }
        assertEquals(5, sheet.childFragmentManager.fragments.size)
    }

    @Test
    fun playOpensOtherGamesInTheWebViewOrToastsWithoutUrl() {
        val sheet = loaded()
        play(sheet, 5)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(GameWebViewActivity::class.java.name, started.component!!.className)
        val url = backend.baseUrl() + "games/web/plinko"
        assertEquals(url, started.getStringExtra("url"))
        val web = Robolectric.buildActivity(GameWebViewActivity::class.java, started).setup().get()
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.game_web_view)).lastLoadedUrl)
        play(sheet, 6)
        assertEquals("No Url found, Contact support.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun teenPattiRoundCompletedFetchesTheBalanceAgain() {
        val sheet = loaded()
        sheet.viewModel.setBalance(0.0)
        GameFragment.setRefresh(false)
        UserAccountFragment.setRefresh(false)
        sheet.viewModel.teenPattiGameCompleted(OpenTeenPattiGameModel())
        waitFor { sheet.viewModel.balance == 500.0 }
        assertEquals(View.GONE, sheet.binding.progress.visibility)
        assertTrue(GameFragment.refresh && UserAccountFragment.refresh)
    }

    @Test
    fun crossAndCancelDismissAndTellTheListenerAndFromLiveStreamComesFromTheArguments() {
        var heard = 0
        val listener = object : GamesBottomSheet.BottomSheetDialogListener {
            override fun onBottomSheetDismissed() { heard++ }
        }
        val field = GamesBottomSheet::class.java.getDeclaredField("fromLiveStream").apply { isAccessible = true }
        val first = show().apply { this.listener = listener }
        assertEquals(true, field.get(first))
        first.binding.crossBtn.performClick()
        idle()
        assertFalse(first.isAdded)
        assertEquals(1, heard)
        val second = show(GamesBottomSheet.newInstance(false)).apply { this.listener = listener }
        assertEquals(false, field.get(second))
        second.dialog!!.cancel()
        idle()
        assertFalse(second.isAdded)
        assertEquals(2, heard)
    }
}
