package unnamed

import android.content.Context
import androidx.preference.PreferenceFragmentCompat
import com.quanoria.android.apps.f1calendarandremainder.App
import dagger.hilt.internal.GeneratedComponentManager

/** A preference screen, as Hilt's generated base makes it: injected on attach with its fragment component. */
abstract class BasePreferenceFragment : PreferenceFragmentCompat(), GeneratedComponentManager<ComponentHolder> {
    private val component by lazy { ComponentHolder(this, (requireActivity().application as App).generatedComponent()) }

    override fun generatedComponent(): ComponentHolder = component

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.inject(this)
    }

    /** A preference screen names no orientation: it turns with the device. */
    override fun onResume() {
        super.onResume()
        requestScreenOrientation(null)
    }
}
