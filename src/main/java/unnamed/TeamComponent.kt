package unnamed

/** The fragment component's entry point to the teams list's adapter. */
interface TeamComponent

typealias FragmentComponentImpl = ComponentHolder

typealias TeamViewModel = s5.TeamBaseViewModel

typealias TeamDetailsViewModel = viewmodel.TeamBaseViewModel

typealias BaseDetailsFragment<VM> = BaseFragment<VM>
