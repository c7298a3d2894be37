/*
 * Home activity that reuses PlaceholderActivity's titled layout and lays a single Games button
 * over it with addContentView.
 */
package app.taltavan.ui.home

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.taltavan.R
import app.taltavan.ui.user.games.bottomsheet.GamesBottomSheet
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint

/**
 * The user's home screen (placeholder) with one control, Games, that opens the games sheet (not
 * from a live stream); a Hilt activity so it can host that Hilt fragment.
 */
@AndroidEntryPoint(PlaceholderActivity::class)
class HomeActivity : Hilt_HomeActivity("Home") {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val games = MaterialButton(this).apply {
            id = R.id.gamesBtn
            setText(R.string.games)
            setOnClickListener {
                // Each tap creates and shows a new sheet instance under the tag GamesBottomSheet.
                GamesBottomSheet.newInstance(false).show(supportFragmentManager, "GamesBottomSheet")
            }
        }
        addContentView(games, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER).apply {
            // Converts 64 dp to pixels, e.g. 128 px at density 2.0. The button is centred, so this
            // margin pushes it down from the middle.
            topMargin = (64 * resources.displayMetrics.density).toInt() // below the title
        })
    }
}
