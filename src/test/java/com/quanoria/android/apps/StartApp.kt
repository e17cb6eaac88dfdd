package com.quanoria.android.apps

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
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
 * back; a spinner's item is chosen by its text), prints the visible texts of the screen after each, and writes the last screen to
 * target/screen.png. Run it as the README says.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val app = AppRule()

    private lateinit var activity: Activity

    /** The activities opened so far; a finished one gives way to the one below it. */
    private val opened = ArrayDeque<Activity>()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        open(launcher)
        show("start")
        System.getProperty("taps", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { tap ->
            if (tap == "back") {
                (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            } else {
                val view = views(root()).firstOrNull { it.isShown && text(it) == tap }
                if (view != null) {
                    generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
                } else {
                    // An item of a spinner's dropdown, which opens in a window of its own.
                    val spinner = views(root()).filterIsInstance<Spinner>().firstOrNull { it.isShown && items(it).contains(tap) }
                        ?: error("No view shows \"$tap\"")
                    spinner.setSelection(items(spinner).indexOf(tap))
                }
            }
            app.settle()
            shadowOf(context).nextStartedActivity?.let { open(it) }
            while (activity.isFinishing && opened.size > 1) {
                opened.removeLast()
                activity = opened.last()
            }
            show(tap)
        }
        val root = root()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/screen.png")
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(type, intent).setup().get()
        opened.addLast(activity)
        app.settle()
    }

    /** The shown dialog's window, else the activity's. */
    private fun root(): View =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun items(spinner: Spinner) = (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() }

    private fun text(view: View) = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }

    private fun show(step: String) {
        println("== $step: ${activity.javaClass.simpleName}")
        views(root()).filter { it.isShown }.mapNotNull { text(it) }.forEach { println(it) }
    }
}
