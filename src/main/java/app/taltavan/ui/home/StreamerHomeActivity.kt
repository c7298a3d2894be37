package app.taltavan.ui.home

/** The streamer's home screen (placeholder). */
class StreamerHomeActivity : PlaceholderActivity("Streamer home")
