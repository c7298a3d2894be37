package app.taltavan.ui.login

import androidx.viewbinding.ViewBinding
import app.taltavan.ui.home.BaseActivity

/** Base of the login screens; the same as BaseActivity. */
abstract class AppBaseActivity<VB : ViewBinding> : BaseActivity<VB>()
