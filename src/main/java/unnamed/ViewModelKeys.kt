package unnamed

/** The view models that the app component builds. */
class ViewModelKeys(val classes: Set<Class<*>>)
