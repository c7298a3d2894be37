/*
 * Checks every view binding class in this package by loading it through reflection, inflating its
 * layout in a Robolectric activity and comparing each public field with the resource entry name of
 * the view it holds. Class names come from scanning the package directory on the test classpath,
 * so a new binding is covered without being listed. Nested bindings are walked recursively, and
 * all mismatches and inflation failures are collected so that one assertion reports them together.
 */
package app.taltavan.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /** Each binding inflates its layout, and each field holds the view whose id it is named after. */
    @Test
    fun everyBindingInflatesItsLayoutAndBindsEveryView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // getResources returns one URL for each classpath root that holds the package;
        // File(it.toURI()) works only where that root is a directory, and a jar URL would throw.
        val names = javaClass.classLoader!!.getResources("app/taltavan/databinding").toList()
            .flatMap { File(it.toURI()).list()!!.toList() }.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // Stops a scan that finds nothing, or finds too few classes, from passing quietly; on
        // failure the message prints the names that were found.
        assertTrue(names.toString(), names.size >= 18)
        // Turns an id entry name such as user_login_buttons into userLoginButtons, the form
        // binding fields use: each underscore and the character after it become that character in
        // upper case.
        fun idName(v: View) = activity.resources.getResourceEntryName(v.id)
            .replace(Regex("_(.)")) { it.groupValues[1].uppercase() }
        // An included layout's binding must sit on a field named after its root view's id, and its
        // own fields are then checked the same way; a field that is neither a view nor a binding
        // is reported with its value.
        fun wrongFields(b: ViewBinding): List<String> = b.javaClass.fields.flatMap { f ->
            when (val v = f.get(b)) {
                is View -> if (idName(v) == f.name) listOf() else listOf("${f.name} holds ${idName(v)}")
                is ViewBinding -> if (idName(v.root) == f.name) wrongFields(v) else listOf("${f.name} is ${idName(v.root)}")
                else -> listOf("${f.name} = $v")
            }
        }
        val failures = names.flatMap { name ->
            try {
                // Calls the static inflate(LayoutInflater) of each binding class; an exception
                // thrown inside it arrives wrapped in InvocationTargetException, and its cause is
                // reported instead.
                val binding = Class.forName("$packageName.$name").getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, activity.layoutInflater) as ViewBinding
                wrongFields(binding).map { "$name: $it" }
            } catch (e: InvocationTargetException) {
                listOf("$name: ${e.cause}")
            }
        }
        assertEquals(listOf<String>(), failures)
    }

    private companion object {
        val packageName: String = BindingsTest::class.java.packageName
    }
}
