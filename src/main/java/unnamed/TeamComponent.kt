/*
 * Gives short names to the component holder, the two team view models and the base fragment.
 */
package unnamed

/** The fragment component's entry point to the teams list's adapter. */
interface TeamComponent

typealias FragmentComponentImpl = ComponentHolder

typealias TeamViewModel = teamview.TeamBaseViewModel

typealias TeamDetailsViewModel = viewmodel.TeamBaseViewModel

typealias BaseDetailsFragment<VM> = BaseFragment<VM>
