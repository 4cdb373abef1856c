/*
 * Launches the app as the launcher would and records which screen it reaches. It resolves the
 * launcher activity through the package manager and can sign a seed user in first. It then builds
 * that activity under Robolectric and drains the main looper. After the shown lists leave their
 * skeleton state, it names the screen from the navigation host's current fragment. It draws the
 * root view into a PNG named after that screen.
 */
package com.mitanix.swp

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mitanix.swp.ui.activity.AppActivity
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program: the local backend, then the app under Robolectric from its launcher intent.
 * Prints the screen it reached once its lists have loaded and saves a screenshot of it (native graphics,
 * a phone's screen) to the file it names, under -Dswp.screenshots (default target/screenshots).
 * A first start reaches the tutorial; -Dswp.user=<a seed e-mail> starts it as that user left it signed
 * in earlier (agreements accepted, tutorial seen), which reaches the dashboard.
 */
@RunWith(SwpTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppLaunchTest : AppJobTest() {
    @Test
    fun launchFromLauncherIntent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        assertNotNull("the manifest names a launcher activity", launch)
        // The launch intent names the activity class only as a string, so the class is loaded by
        // name; the assertion above has already failed the test if the intent was null.
        val activityClass = Class.forName(launch!!.component!!.className)
        // Signing in comes before the activity is built, so the launch sees that user's saved
        // state rather than a first start.
        System.getProperty("swp.user")?.let { email ->
            signInPastOnboarding(email)
        }

        // The cast is unchecked because the class came from a name; setup() takes the activity
        // through create, start, resume and visible.
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(activityClass as Class<out Activity>, launch).setup().get()
        // Draining the main looper runs the work posted during startup before the start screen is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle()
        (activity as? AppActivity)?.awaitStartScreen()
        // what the start screen loads: its lists show their content, not the placeholders of a load in progress
        runCatching { waitFor { contentShown(activity.window.decorView) } }

        val screen = currentScreen(activity)
        // The file is named after the screen, so each reached screen gets its own PNG and a later
        // run to the same screen overwrites it.
        val file = File(System.getProperty("swp.screenshots") ?: "target/screenshots", "$screen.png")
        saveScreenshot(activity.window.decorView, file)
        println("[app] reached $screen, screenshot: ${file.absolutePath}")
    }

    /** The shown lists have content: none has the skeleton's placeholder adapter, and one has items (or there are none). */
    private fun contentShown(view: View): Boolean {
        // Only shown lists count, so lists in views that are not on screen cannot keep the check
        // false.
        val lists = view.descendants(RecyclerView::class.java).filter { it.isShown }
        // && binds tighter than ||: with no shown list the result is true; otherwise no list may
        // use the skeleton adapter and at least one must have items. A null adapter counts as not
        // skeleton but as zero items.
        return lists.isEmpty() || lists.none { it.adapter?.javaClass?.name.orEmpty().startsWith("com.ethanhua.skeleton") } &&
            lists.any { (it.adapter?.itemCount ?: 0) > 0 }
    }

    /** The fragment shown by the navigation host, else the activity itself. */
    private fun currentScreen(activity: Activity): String {
        // An activity that is not a FragmentActivity, or has no host with this id, leaves host
        // null, so the activity's own class name is used.
        val host = (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.navHostFragment)
        // primaryNavigationFragment is the current destination; the last child fragment is the
        // fallback when none is set.
        val shown = host?.childFragmentManager?.primaryNavigationFragment
            ?: host?.childFragmentManager?.fragments?.lastOrNull()
        return (shown ?: activity).javaClass.simpleName
    }

    private fun saveScreenshot(view: View, file: File) {
        // A view not yet laid out reports zero size, so 1080 by 1920 is used instead.
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        // The view is measured and laid out at that size only when its width is zero, since
        // drawing an unlaid view gives an empty image.
        if (view.width == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 does not change the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
