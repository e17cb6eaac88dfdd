/*
 * An interface for a value obtained by suspending; the value's type is left open.
 */
package unnamed

/** Gives a value, suspending as long as that takes. */
interface SuspendProvider {
    suspend fun provide(): Any?
}
