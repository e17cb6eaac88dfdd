package unnamed

/** The fragment component's entry point to the list adapters. */
interface AdapterEntryPoint
