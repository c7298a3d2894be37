package app.taltavan.ui.home

import dagger.hilt.android.AndroidEntryPoint

/** The user's home screen (placeholder); a Hilt activity so it can host Hilt fragments (the games sheet). */
@AndroidEntryPoint(PlaceholderActivity::class)
class HomeActivity : Hilt_HomeActivity("Home")
