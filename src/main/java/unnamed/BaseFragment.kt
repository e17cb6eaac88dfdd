/*
 * Sets up every screen fragment the same way. It injects the fragment on attach and has its view
 * models built through the app component's factory. Once the view exists, it runs setupViews, then
 * collects the view model's error, navigation and message flows, each tied to the view's
 * lifecycle. Start and stop are passed on to the view model, resume applies the screen's
 * orientation, and failed loads end in a single error dialog whose OK asks the view model to
 * reload.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quanoria.android.apps.base.ui.lib.android.util.sendIntent
import com.quanoria.android.apps.base.ui.lib.android.util.showInfoMessage
import com.quanoria.android.apps.base.ui.lib.android.util.showToast
import com.quanoria.android.apps.f1calendarandremainder.App
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import lifecycle.LifecycleScopes
import viewmodel.BaseViewModel

/**
 * A screen's fragment, as Hilt's generated base and the app's base fragment make it: injected on
 * attach with its fragment component, its view models built by the app component, its views set up
 * once created, its views logged, its view model's failed loads shown and navigation followed, and
 * flows collected while its view is started.
 */
abstract class BaseFragment<VM : ViewModel> : Fragment(), GeneratedComponentManager<ComponentHolder>, View.OnClickListener {
    abstract val viewModel: VM

    open val screenInfo: ScreenName?
        get() = null

    open val screenTag: ScreenName?
        get() = null

    open fun createScreenConfig(): ScreenName? = null

    /** The screen's name, whichever way the fragment spells it. */
    open fun screen(): ScreenName? = screenInfo ?: screenTag ?: createScreenConfig()

    open fun setupViews(savedInstanceState: Bundle?) = onViewReady(savedInstanceState)

    open fun onViewReady(savedInstanceState: Bundle?) {}

    open fun releaseBinding() = clearBinding()

    open fun clearBinding() {}

    /** A click on one of the views that the fragment listens to, by the view's id. */
    open fun onActionClicked(id: Int) {}

    override fun onClick(v: View) = onActionClicked(v.id)

    /**
     * Lazy because requireActivity throws before attach. First read in onAttach, it then serves
     * every later call.
     */
    private val component by lazy { ComponentHolder(this, (requireActivity().application as App).generatedComponent()) }

    override fun generatedComponent(): ComponentHolder = component

    /**
     * Built again on every read, from the app component's view model keys and the fragment's own
     * default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = InjectingViewModelFactory(
            component.app.viewModelKeys,
            super.defaultViewModelProviderFactory,
            ValuePair(component.app.application, component.app)
        )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs right after super.onAttach and before onCreate, so fields are set before
        // any later callback uses them.
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on each creation, including when the fragment is recreated after a configuration
        // change.
        screen()?.let { Analytics.instance.trackScreen(this, it.name) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers below are registered, so the views exist before any value is
        // collected.
        setupViews(savedInstanceState)
        // Tied to viewLifecycleOwner, so the listener goes away with the view and is registered
        // again for the next one.
        childFragmentManager.setFragmentResultListener(ERROR_DIALOG, viewLifecycleOwner) { _, result ->
            if (result.dialogAction() == PositiveAction) {
                (viewModel as? ErrorReloadable)?.errorReloadData()
            }
        }
        (viewModel as? BaseViewModel)?.let {
            // Only a BaseViewModel has these flows; other view models get no error, navigation or
            // message handling.
            observe(it.error) { error -> onError(error) }
            observe(it.navigation) { directions -> findNavController().navigate(directions) }
            // Channels are read through receiveAsFlow, so each event reaches exactly one
            // collector, once.
            observe(it.messageEvents.receiveAsFlow()) { message -> requireContext().showToast(message) }
            observe(it.intentEvents.receiveAsFlow()) { intent -> sendIntent(intent) }
            observe(it.infoEvents.receiveAsFlow()) { info -> showInfoMessage(info) }
        }
    }

    override fun onStart() {
        super.onStart()
        (viewModel as? BaseViewModel)?.onViewStarted()
    }

    override fun onResume() {
        super.onResume()
        // Only a ScreenInfo carries a mode; any other screen name passes null.
        screen()?.let { requestScreenOrientation((it as? ScreenInfo)?.screenMode) }
    }

    override fun onStop() {
        (viewModel as? BaseViewModel)?.onViewStopped()
        // The view model is told before super.onStop, the reverse of the order used in onStart.
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseBinding()
    }

    fun <T> observe(flow: Flow<T>, action: (T) -> Unit) {
        viewLifecycleOwner.whileStarted { flow.collect { action(it) } }
    }

    fun <T> collectFlow(flow: Flow<T>, action: (T) -> Unit) = observe(flow, action)

    fun <T> collectOnView(flow: Flow<T>, collector: FlowCollector<T>) {
        viewLifecycleOwner.whileStarted { flow.collect(collector) }
    }

    /**
     * Shows a failed load in the error dialog: the screen's message and the cause's. Report sends
     * the cause; OK loads again where the view model can.
     */
    fun onError(error: Pair<String, Throwable>) {
        // Returns when the fragment is not attached, because childFragmentManager throws then.
        if (!isAdded) return
        // Set on the dialog class before showing, so the Report action has a cause to send. A
        // later error replaces it.
        ErrorDialogFragment.pendingError = error.second
        // A dialog already under the tag is reused with its first title and message; only the
        // pending cause changes.
        val dialog = childFragmentManager.findFragmentByTag(ERROR_DIALOG) as ErrorDialogFragment?
            ?: ErrorDialogFragment().apply {
                // A cause without a message shows its toString. For example, a bare IOException
                // shows java.io.IOException.
                arguments = bundleOf("title" to error.first, "message" to (error.second.message ?: error.second.toString()))
            }
        // Shown through the fragment's scope from LifecycleScopes, under the same tag that the
        // result listener uses.
        dialog.showDialog(childFragmentManager, LifecycleScopes.scopeOf(this), ERROR_DIALOG)
    }

    private companion object {
        const val ERROR_DIALOG = "ErrorDialog"
    }
}
