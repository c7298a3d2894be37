/*
 * Hilt's application root; at startup it installs Timber's debug logger, and it holds one
 * process-wide country list that every screen shares.
 */
package app.taltavan

import android.app.Application
import app.taltavan.data.model.CountryModel
import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber

/** The application: Hilt's root; countryList caches the LocalDB countries for the login screen. */
@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        // Plants only when no tree is present yet, so each log line is written once and not twice.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }

    companion object {
        val countryList: MutableList<CountryModel> = mutableListOf()
    }
}
