package unnamed

/**
 * k71 receives its completion as this type. resumeWith takes an untyped result.
 */
interface kh0<in T> {
    val context: pi0

    /**
     * Resumes the suspended computation with the given result.
     */
    fun resumeWith(result: Any?)
}
