// Stand-in for an Android device, the app's host, started by the README's start command
// (mvn test -Dtest=AndroidHost): it starts the stubs/ sheet server and points the app at it through
// the wallpapers.baseUrl setting (unless that is given), launches the app as Android does
// (Robolectric creates GameApplication from the manifest, then the launcher activity that the
// package manager resolves), waits for the first list, prints the names of the rows on screen (or
// the error dialog's message) and writes the screen to target/screen.png. -Dsheet=NAME asks for
// another sheet first.
package devicehost

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.game.wallpapers.R
import com.game.wallpapers.utils.DataParser
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import sheetserver.SheetServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class AndroidHost {

    @Test
    fun start() {
        System.getProperty("sheet")?.let { DataParser.sheet = it }
        val activity = launch()
        idleUntil { rowNames(activity).isNotEmpty() || errorMessage() != null }
        idleUntil(10) { rowImages(activity).all { it.drawable != null } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the images fade in
        println("Rows on screen: " + rowNames(activity))
        errorMessage()?.let { println("Error dialog: $it") }

        val decor = activity.window.decorView
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        decor.draw(canvas)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            // The dialog's window is drawn by hand, centred over the activity, whereas on a device
            // the window manager places and composites it.
            canvas.translate((decor.width - it.width) / 2f, (decor.height - it.height) / 2f)
            it.draw(canvas)
        }
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/screen.png")
    }

    companion object {

        /** The sheet server of this JVM, started on first use unless wallpapers.baseUrl is given. */
        val server: SheetServer? by lazy {
            if (System.getProperty("wallpapers.baseUrl") != null) null
            else SheetServer().also { System.setProperty("wallpapers.baseUrl", it.baseUrl) }
        }

        /** Starts the app's launcher activity, as Android does after creating the application. */
        fun launch(): Activity {
            server
            // Done by hand here; on a device, Android creates the manifest's content providers,
            // such as Picasso's, when the process starts.
            Robolectric.setupContentProvider(PicassoProvider::class.java)
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            return Robolectric.buildActivity(activityClass, intent).setup().get()
        }

        /**
         * Runs the main looper until the condition holds or about the seconds have passed (counted
         * in sleeps: Robolectric's clocks only move when the looper is run).
         */
        fun idleUntil(seconds: Int = 20, condition: () -> Boolean): Boolean {
            repeat(seconds * 20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (condition()) return true
                Thread.sleep(50)
            }
            return false
        }

        fun rowNames(activity: Activity) = rows(activity).map { it.findViewById<TextView>(R.id.txtName).text.toString() }

        fun rowImages(activity: Activity) = rows(activity).map { it.findViewById<ImageView>(R.id.imgFullscreen) }

        private fun rows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } } ?: emptyList()

        /** The message of the error dialog on screen, if one shows. */
        fun errorMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }
}
