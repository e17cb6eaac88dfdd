/*
 * Implements a flow whose collect behaviour is chosen by a among six cases, with b as the upstream
 * source or sources and c as the operator for that case. Cases 1 and 2 act on the Throwable
 * returned by ve0.i, where null means there is no exception to handle.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class k91(
    @JvmField val b: Any?,
    @JvmField val c: eq1,
    @JvmField val a: Int
) : si1 {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: ti1) {
        when (this.a) {
            0 -> { // Transform
                (this.b as si1).collect(j91(0, collector, this.c as pp1))
            }
            1 -> { // Catch
                val exception = ve0.i(this.b as si1, collector)
                if (exception != null) {
                    (this.c as suspend ti1.(Throwable) -> Unit).invoke(collector, exception)
                }
            }
            2 -> { // Retry
                val predicate = this.c as suspend ti1.(Throwable, Long) -> Boolean
                // Example: for three failures in a row, the predicate sees attempts 0, 1 and 2.
                // The first false rethrows that exception, and a null from ve0.i ends the loop.
                var attempt: Long = 0
                while (true) {
                    val caughtException = ve0.i(this.b as uj1, collector) ?: break

                    val shouldRetry = predicate.invoke(collector, caughtException, attempt)
                    if (!shouldRetry) {
                        throw caughtException
                    }
                    attempt++
                }
            }
            3 -> {
                val state = mj3()
                (this.b as k91).collect(
                    ij1(state, collector, this.c as nw)
                )
            }
            4 -> { // Stops early through an abort exception owned by this collector
                val operator = j91(this.c as aq0, collector, 1)
                try {
                    (this.b as cj1).collect(operator)
                } catch (e: t1) {
                    // Only the abort raised for this operator is swallowed, and an abort from any
                    // other collector is rethrown. After swallowing it, no3.o is called with the
                    // current coroutine context.
                    if (e.a !== operator) throw e
                    no3.o(coroutineContext)
                }
            }
            else -> { // Combines several flows
                val flows = this.b as Array<si1>
                val combiner = this.c as m91

                eo0.v(collector, vj1.b, lj1(null, combiner), flows)
            }
        }
    }
}
