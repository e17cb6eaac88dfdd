/*
 * Acts as a flow collector whose behaviour is chosen by branch, with delegate and operation
 * holding the downstream collector, a function or a holder, depending on that branch. Each
 * received value is mapped, passed on while a predicate holds, captured as the first match, passed
 * on after a side action, turned into a single START signal, or handed to a reducer. Branches 1
 * and 2 end collection by throwing a StopFlowException that carries this operator.
 */
package unnamed

import java.io.Serializable
import kotlinx.coroutines.flow.FlowCollector

class FlowOperator : FlowCollector<Any?> {
    val branch: Int
    val delegate: Any?
    val operation: Any?


    constructor(branch: Int, delegate: Any?, operation: Any?) {
        this.branch = branch
        this.delegate = delegate
        this.operation = operation
    }

    constructor(operation: Serializable, delegate: FlowCollector<Any?>, branch: Int) {
        this.branch = branch
        this.operation = operation
        this.delegate = delegate
    }

    /**
     * Sends START at most once per MutableFlag, because the flag is set on the first positive
     * count; for example, counts 0, 2, 3 give one START at 2.
     */
    suspend fun emitStart(count: Int) {
        if (count > 0) {
            val started = operation as MutableFlag
            if (!started.value) {
                started.value = true

                (delegate as FlowCollector<Any?>).emit(Stage.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (branch) {

            // Emits the transformed value
            0 -> (delegate as FlowCollector<Any?>).emit(
                (operation as (Any?) -> Any?).invoke(value)
            )

            // Emits while the predicate holds, then aborts the flow
            1 -> if ((operation as suspend (Any?) -> Boolean).invoke(value)) {
                (delegate as FlowCollector<Any?>).emit(value)

            } else throw StopFlowException(this)

            // Keeps the first matching value and aborts the flow
            2 -> if ((delegate as suspend (Any?) -> Boolean).invoke(value)) {
                (operation as PendingHolder).value = value
                // Collection ends right after the match is stored, so only the first value that
                // passes the predicate is kept; in this branch delegate holds the predicate and
                // operation the PendingHolder.
                throw StopFlowException(this)
            }

            // Runs the action before passing the value on
            3 -> {
                val collector = delegate as FlowCollector<Any?>
                val action = operation as suspend (Any?) -> Unit
                // The action completes before the value goes downstream, so the collector sees
                // each value only after its side effect.
                action.invoke(value)
                collector.emit(value)
            }

            // Emits START once the count becomes positive
            4 -> emitStart((value as Number).toInt())

            else -> (delegate as Reducer).reduce(operation as ReducerState, value as ReducerAction)
        }
    }

}
