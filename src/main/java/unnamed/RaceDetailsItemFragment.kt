/*
 * A grand prix page. onCreateView inflates the binding, creates the view model in this fragment's
 * own store and keeps both. setupViews then wires the adapter from the entry point, the tap
 * handler, the reminder dialog's result listener and two flow collectors. The view model is read
 * through the binding, so it is reachable only between onCreateView and releaseBinding.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import com.quanoria.android.apps.f1calendarandremainder.ui.details.item.RaceDetailsItemViewModelImpl
import dagger.hilt.EntryPoints
import itemviewmodel.BaseItemViewModel
import model.Race

class RaceDetailsItemFragment: BaseFragment<BaseItemViewModel>() {

  override val screenInfo: ScreenInfo
    get() = ScreenNames.Details

  /**
   * These three must be set before use; reading one earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var factory: ViewModelProvider.Factory
  lateinit var advertViewer: AdvertViewer
  lateinit var routing: Routing
  @JvmField var binding: RaceDetailsBinding? = null

  override fun releaseBinding() {
    // After this, getBinding and viewModel throw until a new view is created.
    binding = null
  }

  override fun setupViews(savedInstanceState: Bundle?) {
    // getBinding throws IllegalStateException if this runs before onCreateView or after
    // releaseBinding.
    val recycler = getBinding().recycler
    // The adapter comes from the fragment component through its entry point, and the casts throw
    // if that component or adapter has another type; RaceDetailsListCallback adds the divider.
    recycler.setupAdapter(
      (EntryPoints.get(this, NotificationsComponent::class.java) as NotificationsComponentImpl)
        .recommendationAdapter.get() as RaceDetailsAdapter,
      RaceDetailsListCallback(this, 3)
    )
    (getBinding().recycler.adapter as RaceDetailsAdapter).listener = RaceDetailsAction(this, 0)
    val routing = this.routing
    // This single handler applies every OK answer through updateRace.
    val onNotificationResult = RaceDetailsAction(this, 1)
    val host = routing.activity
    // The dialog result is unwrapped to its action first; only OK passes the race and the
    // apply-to-all flag on.
    // The listener is tied to the host's lifecycle and is removed when the host is destroyed.
    host.parentFragmentManager.setFragmentResultListener("NotificationDialog", host) { _, result ->
      if (BundleCompat.getParcelable(result, "baseDialogAction", DialogAction::class.java) == PositiveAction)
        // An OK result must carry "race", as NotificationDialog puts it there; otherwise !!
        // throws.
        onNotificationResult(BundleCompat.getParcelable(result, "race", Race::class.java)!!, result.getBoolean("applyToAll"))
    }
    // Kind 0 refills the sessions list from each race state.
    collectOnView(viewModel.raceState, RaceDetailsCollector(this, null, 0))
    // Kind 1 opens the results screen for each event.
    collectOnView(viewModel.events, RaceDetailsCollector(this, null, 1))
  }

override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToParent is false because the fragment manager adds the returned root itself.
    val binding = RaceDetailsBinding.inflate(inflater, container, false)
    // The view model is scoped to this fragment's own store, not to the activity.
    val viewModel = ViewModelProvider(
      viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
    )[RaceDetailsItemViewModelImpl::class.java]
    // getViewModel reads the view model from the binding, so it is only available while the
    // binding exists.
    binding.viewModel = viewModel
    // The view's lifecycle is used, so title collection ends with the view rather than with the
    // fragment.
    binding.lifecycleOwner = viewLifecycleOwner
    // The field is set before getBinding runs, otherwise its null check would fail.
    this.binding = binding
    return getBinding().root
  }

  /**
   * This throws IllegalStateException outside the view's lifetime.
   */
  fun getBinding(): RaceDetailsBinding = checkNotNull(binding)
  override val viewModel: BaseItemViewModel
    get() = checkNotNull(getBinding().viewModel)
}
