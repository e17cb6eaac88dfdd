package unnamed

typealias BaseViewModel = viewmodel.BaseViewModel
