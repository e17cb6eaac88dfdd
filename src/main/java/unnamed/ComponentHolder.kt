package unnamed

import androidx.fragment.app.Fragment
import com.quanoria.android.apps.f1calendarandremainder.ui.front.FrontFragment
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/** A fragment's component: its adapters and navigator, and the injection of its fields. */
class ComponentHolder(val fragment: Fragment, val app: AppComponentImpl) : AdapterEntryPoint, GeneratedComponent {
    val frontAdapterProvider = Provider { FrontFragmentAdapter() }

    private val navigator by lazy { Navigator() }

    fun inject(target: Fragment) {
        if (target is FrontFragment) target.navigator = navigator
    }
}
