package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider

class RaceDetailsFragment2: BaseFragment<GrandPriorityViewModel>() {

  override val screenInfo: ScreenInfo
    get() = ScreenNames.Details

  lateinit var factory: ViewModelFactory
  lateinit var advertViewer: AdvertViewer
  lateinit var routing: Routing
  @JvmField var binding: RaceDetailsBinding? = null

  override fun releaseBinding() {
    binding = null
  }

  override fun setupViews(savedInstanceState: Bundle?) {
    // getBinding throws IllegalStateException if this runs before onCreateView or after
    // releaseBinding.
    val recycler = getBinding().recycler
    recycler.setupAdapter(
      (ComponentAccess.get(this, NotificationsComponent::class.java) as NotificationsComponentImpl)
        .recommendationAdapter.get() as RaceDetailsAdapter,
      RaceDetailsListCallback(this, 3)
    )
    (getBinding().recycler.adapter as RaceDetailsAdapter).listener = RaceDetailsAction(this, 0)
    val routing = this.routing
    val onNotificationResult = RaceDetailsAction(this, 1)
    val host = routing.activity
    // The dialog result is unwrapped to its action first, then to the race and the apply-to-all flag.
    val raceHandler = DispatchingFunction(onNotificationResult, 9)
    val resultHandler = DispatchingFunction(raceHandler, 1)
    // The listener is tied to the host's lifecycle and is removed when the host is destroyed.
    host.parentFragmentManager.setFragmentResultListener(
      "NotificationDialog", host, ResultForwarder(resultHandler, 22)
    )
    collectOnView(getViewModel().state, RaceDetailsCollector(this, null, 0))
    collectOnView(getViewModel().events, RaceDetailsCollector(this, null, 1))
  }

override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = RaceDetailsBinding.inflate(inflater, container, false)
    // The view model is scoped to this fragment's own store, not to the activity.
    val viewModel = ViewModelProvider(
      viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
    )[GrandPriorityViewModelImpl::class.java]
    // getViewModel reads the view model from the binding, so it is only available while the
    // binding exists.
    binding.viewModel = viewModel
    binding.lifecycleOwner = viewLifecycleOwner
    // The field is set before getBinding runs, otherwise its null check would fail.
    this.binding = binding
    return getBinding().root
  }

  fun getBinding(): RaceDetailsBinding = checkNotNull(binding)
  override fun getViewModel(): GrandPriorityViewModel = checkNotNull(getBinding().viewModel)
}
