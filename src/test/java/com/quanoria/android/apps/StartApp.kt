/*
 * A single Robolectric test that works as a scripted driver of the app. For each tap it clicks the
 * nearest clickable ancestor of the matching view, settles the app, follows any activity started
 * and prints the screen. A stack of opened activities lets finishing return to the one below, and
 * the latest showing dialog is read in place of the activity when it is up.
 */
package com.quanoria.android.apps

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app under Robolectric, its host here: the stub server, then the manifest's launcher
 * activity. It taps the views whose visible text is given in -Dtaps (comma-separated; "back" goes
 * back; a list is scrolled down to a view below the fold; a spinner's item is chosen by its text),
 * prints the visible texts of the screen after each (an intent that leaves the app is printed as a
 * line and the app stays), and writes the last screen to target/screen.png. Run it as the README says.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val app = AppRule()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The activity being read and tapped; it is always the last entry in opened.
     */
    private lateinit var activity: Activity

    /** The activities opened so far; a finished one gives way to the one below it. */
    private val opened = ArrayDeque<Activity>()

    @Test
    fun start() {
        // !! fails at once if the manifest declares no launcher activity.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        open(launcher)
        show("start")
        // An empty or absent property means no taps: splitting "" yields one empty item, which the
        // filter drops.
        System.getProperty("taps", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { tap ->
            if (tap == "back") {
                (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            } else {
                val view = find(tap)
                if (view != null) {
                    // Walks up from the matched view, itself included, to the first clickable one.
                    // first throws if none is clickable.
                    generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
                } else {
                    // An item of a spinner's dropdown, which opens in a window of its own.
                    val spinner = views(root()).filterIsInstance<Spinner>().firstOrNull { it.isShown && items(it).contains(tap) }
                        ?: error("No view shows \"$tap\"")
                    // The dropdown itself is never opened; the item is chosen directly by
                    // position.
                    spinner.setSelection(items(spinner).indexOf(tap))
                }
            }
            app.settle()
            // Each started intent is returned once, so one is followed per tap and any others wait
            // for the next tap.
            shadowOf(context).nextStartedActivity?.let { open(it) }
            // Pops finished activities, for example after back on a second activity, but never the
            // first.
            while (activity.isFinishing && opened.size > 1) {
                opened.removeLast()
                activity = opened.last()
            }
            show(tap)
        }
        val root = root()
        // Uses the root's laid-out size; NATIVE graphics mode makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/screen.png")
    }

    /** Opens the app's activity that [intent] names; an intent for another app is printed instead. */
    private fun open(intent: Intent) {
        // Only an explicit intent naming this package opens here; implicit intents and other
        // packages are printed instead.
        val component = intent.component?.takeIf { it.packageName == context.packageName }
        if (component == null) {
            println("-> leaves the app: ${describe(intent)}")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        // Passing the intent gives the activity its action and extras.
        activity = Robolectric.buildActivity(type, intent).setup().get()
        opened.addLast(activity)
        app.settle()
    }

    /** The shown view with the text [tap]; lists are scrolled down until one shows it or none goes further. */
    private fun find(tap: String): View? {
        while (true) {
            views(root()).firstOrNull { it.isShown && text(it) == tap }?.let { return it }
            // The first shown view that can still scroll down. When none can, the text is not on
            // screen.
            val list = views(root()).firstOrNull { it.isShown && it.canScrollVertically(1) } ?: return null
            // Scrolls half a list height per step; idle lets the list bind the rows that come into
            // view.
            list.scrollBy(0, list.height / 2)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** An intent's action and data, and the inner intent of a chooser. */
    private fun describe(intent: Intent): String {
        @Suppress("DEPRECATION")
        val inner = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        // For example, a chooser around a view intent prints its own action, then the inner action
        // and data in brackets.
        return listOfNotNull(intent.action, intent.dataString, inner?.let { "[${describe(it)}]" }).joinToString(" ")
    }

    /** The shown dialog's window, else the activity's. */
    private fun root(): View =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView

    /**
     * Depth-first, each parent before its children, and lazy, so firstOrNull stops early.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun items(spinner: Spinner) = (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() }

    /**
     * Only TextViews count, buttons included; blank text counts as no text.
     */
    private fun text(view: View) = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }

    private fun show(step: String) {
        println("== $step: ${activity.javaClass.simpleName}")
        views(root()).filter { it.isShown }.mapNotNull { text(it) }.forEach { println(it) }
    }
}
