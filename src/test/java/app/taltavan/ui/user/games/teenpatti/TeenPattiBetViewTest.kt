/*
 * Exercises TeenPattiBetView on its own in a bare FragmentActivity: amount entry and how it is
 * saved under KEY, hand selection, totals and odds, the countdown and the bet confirm dialog.
 * betView can seed the saved amount before it builds the view, sets the view as content and
 * records every onBetClick as an amount and hand pair. Opening the dialog needs a selected hand, a
 * model from setUpView or updateValues, and a manager from attachFragmentManager. Detaching the
 * view from the window dismisses the dialog and drops the model and manager, while the hand stays
 * selected.
 */
package app.taltavan.ui.user.games.teenpatti

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.data.model.UserBetDetail
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TeenPattiBetViewTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val bets = mutableListOf<Pair<String, Int>>()
    /**
     * The odds are hundredths: 150 shows 1.5x and 75 shows 0.75x. Bets sum per hand: (1,10) and
     * (1,20) give hand 1 ₹30, and (3,5) gives hand 3 ₹5. Entries for hand 4 and hand 0 are
     * ignored.
     */
    private val model = OpenTeenPattiGameModel(
        aAmount = 100, bAmount = 0, cAmount = 2000, aOdds = 150, bOdds = 200, cOdds = 75,
        totalAmount = 1500, userCount = 7, betCloseTimeLeft = 30,
        userBetDetails = arrayListOf(
            UserBetDetail(1, 10), UserBetDetail(3, 5), UserBetDetail(1, 20),
            UserBetDetail(4, 100), UserBetDetail(0, 7)
        )
    )

    private fun betView(saved: Int? = null): TeenPattiBetView {
        // The amount is seeded before construction because the view reads it when it is created;
        // it shows "30" at once.
        saved?.let { SharedPref.setInt(activity, KEY, it) }
        return TeenPattiBetView(activity).apply {
            activity.setContentView(this)
            setListener(object : TeenPattiBetView.ClickListeners {
                override fun onBetClick(amount: String, betOn: Int) {
                    bets += amount to betOn
                }
            })
        }
    }

    /**
     * -1 marks that nothing has been saved yet.
     */
    private fun saved() = SharedPref.getInt(activity, KEY, -1)
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun texts(vararg v: TextView) = v.map { it.text.toString() }
    private fun cards(v: TeenPattiBetView) = v.binding!!.run { listOf(cardSet1, cardSet2, cardSet3) }.map { it.binding!! }
    private fun shownDialog() = activity.supportFragmentManager.findFragmentByTag("RechargeDialog")

    /** Bet pressed with no hand, no model or no manager shows no dialog; true where one shows. */
    private fun bet(v: TeenPattiBetView): Boolean {
        v.binding!!.ivBet.performClick()
        idle()
        // The dialog is looked up by its tag in the activity's manager.
        return shownDialog() != null
    }

    @Test
    fun betOnAHandIsConfirmedInTheDialogAndReported() {
        val view = betView(saved = 30)
        val b = view.binding!!
        assertEquals("30", b.tvBet.text.toString())
        view.attachFragmentManager(activity.supportFragmentManager)
        // Supplies a balance of 2500 along with the model. Picking cardSet2 then means the bet
        // goes on hand 2.
        view.setUpView(2500, model)
        b.cardSet2.performClick()
        assertTrue(bet(view))
        val first = view.bottomSheet
        // A second tap while the dialog is open reuses it, so the manager still holds only the
        // first one.
        assertTrue(bet(view)) // a second tap opens no second dialog
        assertEquals(listOf(first), activity.supportFragmentManager.fragments)
        val dialog = view.bottomSheet!!.requireView()
        assertEquals(listOf("₹30", "Hand-B"), texts(dialog.findViewById(R.id.tv_bet_amount), dialog.findViewById(R.id.tv_bet_hand)))
        // Typing 50 while the dialog is open does not change the bet. The confirm reports "30",
        // and the saved amount ends at 30.
        b.tvBet.setText("50")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        assertEquals(listOf("30" to 2), bets)
        assertEquals(30, saved())
        assertNull(shownDialog())
        view.updateBalance(2400)
        // The balance is grouped by thousands: 2400 shows as ₹2,400.
        assertEquals("₹2,400", b.tvRaceMybalance.text.toString())
    }

    @Test
    fun amountStepsByPlusAndMinusAndEveryNumberIsSaved() {
        val view = betView()
        val b = view.binding!!
        assertEquals("1", b.tvBet.text.toString())
        assertEquals(-1, saved())
        // Plus and minus step by 10 with a floor of 1. Plus from 1 gives 10, then 20; minus gives
        // 10, then 1 rather than 0.
        for ((button, expected) in listOf(
            b.ivPlus to 10, b.ivPlus to 20, b.ivMinus to 10, b.ivMinus to 1
        )) {
            button.performClick()
            assertEquals(expected.toString(), b.tvBet.text.toString())
            assertEquals(expected, saved())
        }
        // Empty text saves 1, and plus then counts from there to 10. Non-numeric text such as "1x"
        // leaves the saved 10 as it was.
        b.tvBet.setText("")
        assertEquals(1, saved())
        b.ivPlus.performClick()
        assertEquals("10", b.tvBet.text.toString())
        b.tvBet.setText("1x")
        assertEquals(10, saved())
    }

    @Test
    fun oneHandAtATimeIsSelectedAndASecondClickDeselects() {
        val view = betView()
        val b = view.binding!!
        val sets = listOf(b.cardSet1, b.cardSet2, b.cardSet3)
        fun selected() = sets.indices.filter { sets[it].binding!!.ivSelectLine.visibility == View.VISIBLE }
        // Each pair is a card to click and the indices then selected: 0 selects 0, 2 moves the
        // selection to 2, a second 2 clears it, and 1 selects 1. ivBet is selected only while some
        // hand is.
        for ((click, expected) in listOf(0 to listOf(0), 2 to listOf(2), 2 to listOf(), 1 to listOf(1))) {
            sets[click].performClick()
            assertEquals(expected, selected())
            assertEquals(expected.isNotEmpty(), b.ivBet.isSelected)
        }
        // setUpView clears any hand selection.
        view.setUpView(0, model)
        assertEquals(listOf<Int>(), selected())
        assertFalse(b.ivBet.isSelected)
    }

    @Test
    fun updateValuesShowsTotalsOddsAndMyBetsSummedPerHand() {
        val view = betView()
        val b = view.binding!!
        view.updateValues(model)
        assertEquals(listOf("₹1,500", "7"), texts(b.tvRaceTotalbetEnergy, b.tvRaceNumPeople))
        val hands = cards(view)
        assertEquals(listOf("1.5x", "2.0x", "0.75x"), hands.map { it.tvCardOdds.text.toString() })
        assertEquals(listOf("₹100", "₹0", "₹2,000"), hands.map { it.tvTotalBet.text.toString() })
        assertEquals(listOf("₹30", "₹0", "₹5"), hands.map { it.tvMyBet.text.toString() })
        // With null bet details every My Bet shows ₹0, while the hand totals keep their values.
        view.updateValues(model.copy(userBetDetails = null))
        assertEquals(listOf("₹0", "₹0", "₹0"), hands.map { it.tvMyBet.text.toString() })
        assertEquals(listOf("₹100", "₹0", "₹2,000"), hands.map { it.tvTotalBet.text.toString() })
    }

    @Test
    fun countdownTurnsRedAtTenSecondsAndStopsAtZero() {
        val view = betView()
        val b = view.binding!!
        // At 11 seconds the red marker is INVISIBLE; at 10 it becomes VISIBLE.
        for ((left, shown, red) in listOf(Triple(11, "11s", View.INVISIBLE), Triple(10, "10s", View.VISIBLE))) {
            view.updateValues(model.copy(betCloseTimeLeft = left))
            assertEquals(listOf(shown, red), listOf(b.tvRaceSurplus.text.toString(), b.ivRedCountDown.visibility))
        }
        // One second on the looper clock ticks the countdown from 10s to 9s.
        idle(1000)
        assertEquals("9s", b.tvRaceSurplus.text.toString())
        view.updateValues(model.copy(betCloseTimeLeft = 0))
        // Starting from 0, three more seconds keep "0s" with red shown, so the countdown never
        // goes below zero.
        idle(3000)
        assertEquals(listOf("0s", View.VISIBLE), listOf(b.tvRaceSurplus.text.toString(), b.ivRedCountDown.visibility))
    }

    @Test
    fun betNeedsAHandAModelAndAManagerAndDetachDropsThem() {
        val view = betView()
        val b = view.binding!!
        fun reattach() {
            activity.setContentView(FrameLayout(activity))
            activity.setContentView(view)
            idle()
        }
        b.cardSet1.performClick()
        view.updateValues(model)
        // A hand and a model are present but no manager, so no dialog opens.
        assertFalse(bet(view))
        view.attachFragmentManager(activity.supportFragmentManager)
        // This click deselects the hand chosen earlier, so the bet fails even though a manager is
        // now attached.
        b.cardSet1.performClick()
        assertFalse(bet(view))
        b.cardSet1.performClick()
        assertTrue(bet(view))
        view.bottomSheet!!.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        assertNull(shownDialog())
        assertTrue(bet(view))
        view.betClosed()
        idle()
        assertNull(shownDialog())
        assertTrue(bet(view))
        // Detaching dismisses the open dialog. The bets that follow fail until both the model and
        // the manager are given again.
        reattach()
        assertNull(shownDialog())
        view.updateValues(model)
        assertFalse(bet(view))
        reattach()
        view.attachFragmentManager(activity.supportFragmentManager)
        assertFalse(bet(view))
        view.updateValues(model)
        assertTrue(bet(view))
        // No confirm was ever tapped, so nothing was reported.
        assertEquals(listOf<Pair<String, Int>>(), bets)
    }

    private companion object {
        const val KEY = "TEEN_PATTI_GAME_USER_BET_AMOUNT"
    }
}
