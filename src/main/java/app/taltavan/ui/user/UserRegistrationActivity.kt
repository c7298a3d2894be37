package app.taltavan.ui.user

import app.taltavan.ui.home.PlaceholderActivity

/** User registration (placeholder). */
class UserRegistrationActivity : PlaceholderActivity("Registration")
