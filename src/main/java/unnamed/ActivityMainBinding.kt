/*
 * Holds activity_main's root and three views that are looked up once at construction; only inflate
 * creates an instance.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationBarView
import com.quanoria.android.apps.f1calendarandremainder.R

/** MainActivity's views (layout activity_main). */
class ActivityMainBinding private constructor(@JvmField val root: View) {
    @JvmField
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)

    @JvmField
    val bannerContainer: RelativeLayout = root.findViewById(R.id.bannerContainer)

    @JvmField
    val bottomNavBar: NavigationBarView = root.findViewById(R.id.bottomNavBar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}
