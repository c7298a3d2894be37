package app.taltavan.ui.login

import app.taltavan.ui.home.PlaceholderActivity

/** Agency registration (Vitok only, placeholder). */
class AgentRegistrationActivity : PlaceholderActivity("Agent registration")
