/*
 * Lists the apps given in the appsInfo argument in a vertical RecyclerView with divider lines, and
 * opens an app when its row is tapped. The adapter is created, filled and given its click handler
 * in onViewCreated, and it is released when the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanoria.android.apps.f1calendarandremainder.R

class RecommendationFragment : BaseFragment() {
    override val screenInfo: ScreenInfo
        get() = NamedScreen("RecommendationView")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.recommendation_fragment, container, false)

    /**
     * The appsInfo argument is cast without checking its elements, so it must hold a List of
     * AppInfo. The later adapter lookups with !! rely on the adapter being set earlier in this
     * method.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            val appsAdapter = RecommendationAdapter()
            setHasFixedSize(false)
            addItemDecoration(ListDividerDecoration(context))
            layoutManager = LinearLayoutManager(context)
            adapter = appsAdapter
            // Drop the adapter together with the view so it does not outlive it.
            findFragment<Fragment>().viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // A recreated view gets a new adapter from the next onViewCreated call.
                    adapter = null
                }
            })
        }

        (this.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter!! as RecommendationAdapter)
            .b(requireArguments().get("appsInfo") as List<AppInfo>)
        (this.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter!! as RecommendationAdapter).onAppClick = { appInfo ->
            openApp(appInfo)
        }
    }
}
