package app.taltavan.ui.home

/** The user's home screen (placeholder). */
class HomeActivity : PlaceholderActivity("Home")
