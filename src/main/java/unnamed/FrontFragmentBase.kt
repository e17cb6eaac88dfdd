package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quanoria.android.apps.base.ui.lib.android.util.showErrorMessage
import com.quanoria.android.apps.f1calendarandremainder.App
import com.quanoria.android.apps.f1calendarandremainder.R
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A tab's fragment: injected on attach, its views set up once created, its view model started and
 * listening while the fragment is started.
 */
abstract class FrontFragmentBase<VM : FrontViewModel> : Fragment(), GeneratedComponentManager<ComponentHolder> {
    abstract val viewModel: VM

    abstract fun getScreen(): ScreenName

    abstract fun releaseBinding()

    abstract fun setupViews(savedInstanceState: Bundle?)

    private val component by lazy { ComponentHolder(this, (requireActivity().application as App).generatedComponent()) }

    override fun generatedComponent(): ComponentHolder = component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = InjectingViewModelFactory(
            component.app.viewModelKeys,
            super.defaultViewModelProviderFactory,
            ValuePair(component.app.application, component.app)
        )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
        viewModel.startTimer()
        viewModel.registerListener()
    }

    override fun onStop() {
        viewModel.stopTimer()
        viewModel.unregisterListener()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseBinding()
    }

    fun <T> observe(flow: Flow<T>, action: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
        }
    }

    fun onError(error: Pair<String, Throwable>) = showErrorMessage(error.first)

    fun setRefreshing(refreshing: Boolean) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = refreshing
    }
}
