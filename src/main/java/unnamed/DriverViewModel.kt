package unnamed

typealias DriverViewModel = driverview.DriverViewModel

typealias DriverFragmentBase<VM> = FrontFragmentBase<VM>
