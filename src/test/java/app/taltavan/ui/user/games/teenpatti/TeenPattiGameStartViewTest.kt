/*
 * Tests TeenPattiGameStartView, the stage that shows a round's result. start() points a
 * GameViewModel at the backend, records every MediaPlayer created and calls setUpView with the
 * card lists for hands A, B and C, the model, the view model and a SoundManager. On the main
 * looper clock the cards stay face down until 500 ms, then flip with one cardflip sound. At 4000
 * ms the view produces a view model event, which events() reads from eventChannel. No auth token
 * is stored here, so that event is the Failure "Not logged in". Detaching cancels any step still
 * pending.
 */
package app.taltavan.ui.user.games.teenpatti

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.taltavan.R
import app.taltavan.common.utils.helper_functions.SoundManager
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.data.model.UserBetDetail
import app.taltavan.service.RetrofitInstance
import app.taltavan.ui.user.games.GameViewModel
import app.taltavan.ui.user.games.GameViewModel.GameEvent
import backend.BackendStandIn
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class TeenPattiGameStartViewTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val backend = BackendStandIn.start(0)
    private val sounds = mutableListOf<ShadowMediaPlayer>()
    /**
     * Hand A gets these faces, hand B their reverse and hand C set3, which defaults to these faces
     * too.
     */
    private val faces = arrayListOf(R.drawable.card_spades, R.drawable.card_hearts, R.drawable.card_diamonds)
    private val back = R.drawable.card_back
    /**
     * Bets sum per hand: (2,10) and (2,15) give hand 2 ₹25, and (1,5) gives hand 1 ₹5. The entry
     * for hand 9 is ignored.
     */
    private val model = OpenTeenPattiGameModel(
        "A", "B", "C", aAmount = 100, bAmount = 2500, cAmount = 0,
        userBetDetails = arrayListOf(
            UserBetDetail(2, 10), UserBetDetail(9, 50), UserBetDetail(1, 5), UserBetDetail(2, 15)
        )
    )
    private lateinit var viewModel: GameViewModel

    @After
    fun stopBackend() = backend.stop()

    private fun start(model: OpenTeenPattiGameModel, set3: ArrayList<Int> = faces): TeenPattiGameStartView {
        SharedPref.setString(activity, "BASE_URL", backend.baseUrl())
        viewModel = GameViewModel(RetrofitInstance.getLoginService(activity))
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> sounds += shadow }
        return TeenPattiGameStartView(activity).apply {
            activity.setContentView(this)
            setUpView(faces, ArrayList(faces.reversed()), set3, model, viewModel, SoundManager(activity))
        }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun hands(v: TeenPattiGameStartView) =
        listOf(R.id.cardSet1, R.id.cardSet2, R.id.cardSet3).map { v.findViewById<TeenPattiCardBetView>(it).binding!! }
    private fun cardsShown(v: TeenPattiGameStartView) =
        hands(v).map { h -> listOf(h.ivCard1, h.ivCard2, h.ivCard3).map { shadowOf(it.drawable).createdFromResId } }
    /** The view model's events within 300 ms, or until [expect] arrived (its calls answer on the main looper). */
    private fun events(expect: Int = 0): List<GameEvent> {
        // Without an expected count it collects for 300 ms. With one, it waits up to 10 s for that
        // many events.
        val end = System.currentTimeMillis() + if (expect > 0) 10_000 else 300
        val got = mutableListOf<GameEvent>()
        while (System.currentTimeMillis() < end && (expect == 0 || got.size < expect)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            // Drains every event already queued, giving each first() at most 1 ms and stopping at
            // the first timeout.
            runBlocking { while (true) got += withTimeoutOrNull(1) { viewModel.eventChannel.first() } ?: break }
        }
        return got
    }

    @Test
    fun handsShowThenFlipWithTheCardSoundThenTheGameIsCompleted() {
        val view = start(model)
        assertEquals(listOf("₹5", "₹25", "₹0"), hands(view).map { it.tvMyBet.text.toString() })
        assertEquals(listOf("₹100", "₹2,500", "₹0"), hands(view).map { it.tvTotalBet.text.toString() })
        // At 499 ms every card is still face down, and one more millisecond flips them, so 500 ms
        // is the exact boundary.
        idle(499)
        assertEquals(List(3) { List(3) { back } }, cardsShown(view))
        idle(1)
        assertEquals(listOf(faces, faces.reversed(), faces), cardsShown(view))
        assertEquals(listOf(R.raw.cardflip to ShadowMediaPlayer.State.STARTED), sounds.map { it.sourceResId to it.state })
        // 3999 ms after setup there is still no event, and the Failure arrives at exactly 4000 ms.
        idle(3499)
        assertEquals(listOf<GameEvent>(), events())
        idle(1)
        assertEquals(listOf(GameEvent.Failure("Not logged in")), events(1))
    }

    @Test
    fun withoutBetDetailsMyBetsAreZeroAndHandsWithoutCardsStayFaceDown() {
        // A null handB keeps hand B face down even though its faces are passed in, and hand C has
        // no cards at all.
        val view = start(model.copy(handB = null, userBetDetails = null), set3 = arrayListOf())
        assertEquals(listOf("₹0", "₹0", "₹0"), hands(view).map { it.tvMyBet.text.toString() })
        assertEquals(listOf("₹100", "₹2,500", "₹0"), hands(view).map { it.tvTotalBet.text.toString() })
        idle(500)
        assertEquals(listOf(faces, List(3) { back }, List(3) { back }), cardsShown(view))
    }

    @Test
    fun detachingStopsWhatIsStillPending() {
        val view = start(model)
        // Detaching before 500 ms stops the flip, the sound and the completion, even after 5 s.
        activity.setContentView(FrameLayout(activity))
        idle(5000)
        assertEquals(List(3) { List(3) { back } }, cardsShown(view))
        assertEquals(listOf<ShadowMediaPlayer>(), sounds)
        assertEquals(listOf<GameEvent>(), events())
        val flipped = start(model)
        idle(500)
        // Detaching after the flip keeps the faces shown but still stops the completion at 4000
        // ms.
        activity.setContentView(FrameLayout(activity))
        idle(5000)
        assertEquals(listOf(faces, faces.reversed(), faces), cardsShown(flipped))
        assertEquals(listOf<GameEvent>(), events())
    }
}
