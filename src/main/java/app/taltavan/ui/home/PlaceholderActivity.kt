/*
 * Base for screens that only show a title: it sets the shared placeholder layout and writes
 * heading() into its title view.
 */
package app.taltavan.ui.home

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R

/** A screen whose content is not part of this code: R.layout.activity_placeholder with a title. */
abstract class PlaceholderActivity(private val name: String) : AppCompatActivity() {
    /**
     * Subclasses override this to build the title, for example from intent extras; the default is
     * the constructor's name.
     */
    protected open fun heading(): String = name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_placeholder)
        findViewById<TextView>(R.id.placeholder_title).text = heading()
    }
}
