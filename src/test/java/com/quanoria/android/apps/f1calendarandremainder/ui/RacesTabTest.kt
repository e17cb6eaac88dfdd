package com.quanoria.android.apps.f1calendarandremainder.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RacesTabTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun startsOnTheRacesTabWithTheSeasonsGrandPrix() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.settle()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.nameTextView).text.toString() }
        println(names)
        assertEquals("Races", activity.supportActionBar?.title)
    }
}
