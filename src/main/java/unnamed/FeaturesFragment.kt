/*
 * Shows a list in a RecyclerView: once the view exists, setupViews builds a FeatureAdapter and
 * refills it each time the view model's uiState emits.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R
import features.FeatureAdapter

/** The list of premium features, from its "features" argument. */
class FeaturesFragment : BaseFragment<FeaturesViewModel>() {
    /**
     * viewModels() scopes the view model to this fragment, not to its activity.
     */
    override val viewModel: FeaturesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_features, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun setupViews(savedInstanceState: Bundle?) {
        val adapter = FeatureAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setupAdapter(adapter)
        // Each emission replaces the adapter's items; the state is cast to a list without a check,
        // so it has to hold one.
        observe(viewModel.uiState) { adapter.setItems(it as List<Any>) }
    }
}
