/*
 * The host's part, not the app: starts the app as a device would. It brings up the backend
 * stand-in, launches the manifest's launcher activity under Robolectric, plays FCM (hands a token,
 * delivers the pushes the stand-in queued) and the user (on the login screen: ticks the terms and
 * taps fast login), follows each activity the current one starts, prints every screen reached and
 * saves the last one as target/start-screen.png (NATIVE graphics).
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-DBACKEND_PORT=8080]
 */
package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.service.FirebaseNotificationService
import backend.BackendStandIn
import com.google.firebase.messaging.RemoteMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val fcmToken = "start-fcm-token"

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val backend = BackendStandIn.start(System.getProperty("BACKEND_PORT")?.toInt() ?: 0)
        println("Backend stand-in at ${backend.baseUrl()}")
        SharedPref.setString(app, "BASE_URL", backend.baseUrl())
        val fcm = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        fcm.onNewToken(fcmToken)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var last: Activity? = null
        var n = 0
        var toast: String? = null
        while (intent != null && n < 6) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            last = activity
            println("Screen ${++n}: ${cls.name} ${texts(activity.window.decorView)}")
            intent = next(activity, backend, fcm, 5_000)
            if (intent == null && activity.findViewById<View>(R.id.fastLoginBtn)?.isShown == true) {
                println("  user: ticks the terms, taps fast login; FCM delivers the pushed code")
                activity.findViewById<CheckBox>(R.id.termsCheckbox).isChecked = true
                activity.findViewById<View>(R.id.fastLoginBtn).performClick()
                intent = next(activity, backend, fcm, 15_000)
            }
            ShadowToast.getTextOfLatestToast()?.let { if (it != toast) { println("  toast: $it"); toast = it } }
            if (intent?.component?.packageName != app.packageName) intent = null
        }
        last?.let { save(it, File("target/start-screen.png").absoluteFile) }
        backend.stop()
    }

    /** Idles the main looper (OkHttp answers on its own threads) until [a] starts an activity. */
    private fun next(a: Activity, backend: BackendStandIn, fcm: FirebaseNotificationService, ms: Long): Intent? {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            backend.takePushes(fcmToken).forEach { fcm.onMessageReceived(RemoteMessage.Builder("fcm").setData(it).build()) }
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(a).nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (!v.isShown || out.size >= 6) return out
        if (v is TextView && v.text.isNotBlank()) out += "\"${v.text.toString().replace('\n', ' ').take(40)}\""
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun save(a: Activity, file: File) {
        val root = a.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Last screen: ${a.javaClass.name} saved to $file")
    }
}
