package unnamed

import com.quanoria.android.apps.f1calendarandremainder.ui.details.RaceDetailsViewModel

/** A details screen's fragment: its view model loads and listens while the fragment is started. */
abstract class BindingFragment<VM : RaceDetailsViewModel> : BaseFragment<VM>() {
    abstract fun screenName(): ScreenName

    override fun screen(): ScreenName? = screenName()

    override fun onStart() {
        super.onStart()
        viewModel.loadData()
        viewModel.startListening()
    }

    override fun onStop() {
        viewModel.stopListening()
        super.onStop()
    }
}
