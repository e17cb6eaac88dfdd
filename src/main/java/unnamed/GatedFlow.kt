/*
 * Implements one FlowCollector with three behaviours, chosen by the constructor and stored in
 * mode. The untyped fields first, second and block mean different things in each mode. emit casts
 * them back, so each constructor must assign exactly the types its branch expects.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class GatedFlow : FlowCollector<Any?> {
    private val mode: Int
    private val first: Any?
    private val second: Any?
    private val block: eq1

    constructor(gate: mj3, collector: FlowCollector<Any?>, predicate: SkipPredicate) {
        mode = 0
        first = gate
        second = collector
        block = predicate
    }

    constructor(collector: FlowCollector<Any?>, context: pi0) {
        mode = 2
        first = context
        second = n74.b(context)
        block = jd4(collector, null)
    }

    constructor(collector: FlowCollector<Any?>, database: xn3, query: QueryBlock) {
        mode = 1
        second = collector
        first = database
        block = query
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Skips values while the predicate holds, then forwards every value.
                val gate = first as mj3
                val collector = second as FlowCollector<Any?>
                // Once gate.a is true, the predicate is never called again. For example, with the
                // predicate "value < 3", the inputs 1, 2, 5, 1 emit 5 and then 1.
                if (gate.a) {
                    collector.emit(value)
                } else {
                    if (!(block as suspend (Any?) -> Boolean)(value)) {
                        // The gate is set before forwarding, so the first value that fails the
                        // predicate is emitted too.
                        gate.a = true
                        collector.emit(value)
                    }
                }
            }
            1 -> {
                // Runs the query again for each change notification and emits its result.
                val collector = second as FlowCollector<Any?>
                // The incoming value is ignored. Only the query result reaches the collector.
                val rows = fs0.S(first as xn3, true, false, block as QueryBlock)
                collector.emit(rows)
            }
            // Emits in the captured context without dispatching.
            else -> la0.b0(first as pi0, value, second, block as jd4)
        }
    }
}
