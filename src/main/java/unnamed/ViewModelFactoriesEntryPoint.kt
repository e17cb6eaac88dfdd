package unnamed

/** The activity component's entry point to what builds view models. */
interface ViewModelFactoriesEntryPoint {
    /** The view models' keys, and the application with the component that builds them. */
    fun viewModelFactoryParts(): ValuePair
}
