/*
 * Implements a suspend lambda of two arguments by hand, and switchIndex picks its body while
 * receiver and argument hold the captured values. invoke builds a fresh copy through create, bound
 * to the given continuation, and starts it by calling invokeSuspend with Unit. invokeSuspend is a
 * state machine over label: label 0 starts the work, and every suspending call is preceded by
 * setting the next label, so a later resume with the result enters again at the right step. The
 * bodies load a set and then run a callback, emit a stored value, wait five seconds and call a
 * handler, collect a flow into a receiver, or run a refresh and clear a swipe refresh indicator.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MultiBranchSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Step of the state machine, starting at 0; a value that the current branch does not expect
     * makes invokeSuspend throw IllegalStateException.
     */
    var label = 0
    val switchIndex: Int
    /**
     * Mutable so that the copy made for branch 1 can receive its value in create after
     * construction.
     */
    var receiver: Any?
    val argument: Any?

    constructor(
        receiver: Any?,
        argument: Any?,
        completion: Continuation<Any?>?,
        switchIndex: Int
    ) : super(2, completion) {
        this.switchIndex = switchIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Used for branch 1: it fixes switchIndex to 1, keeps the collector in argument and leaves
     * receiver null until create stores the value to emit.
     */
    constructor(
        collector: FlowCollector<Any?>,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        this.switchIndex = 1
        this.receiver = null
        this.argument = collector
    }

    /**
     * Builds a new instance for the same branch with the same captured values and the given
     * completion, so every invocation has its own label; only branch 1 makes use of value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (switchIndex) {

            0 -> MultiBranchSuspendLambda(
                this.receiver as SetLoader,
                this.argument as () -> Unit,
                continuation,
                0
            )

            1 -> {
                val lambda = MultiBranchSuspendLambda(
                    this.argument as FlowCollector<Any?>,
                    continuation
                )
                // The first invoke argument becomes the value that this copy will emit.
                lambda.receiver = value
                lambda
            }

            2 -> MultiBranchSuspendLambda(
                this.receiver as ElapsedTimeHandler,
                this.argument as kotlin.time.a,
                continuation,
                2
            )

            3 -> MultiBranchSuspendLambda(
                this.receiver as Flow<Any?>,
                this.argument as StateReceiver,
                continuation,
                3
            )

            else -> MultiBranchSuspendLambda(
                this.receiver as suspend () -> Unit,
                this.argument as SwipeRefreshLayout,
                continuation,
                4
            )
        }

    }

    override fun invoke(p1: Any?, p2: Any?): Any? {

        // p2 is the caller's continuation, and the fresh copy resumes it when done, so invoke
        // never changes the label of this instance.
        val lambda = create(p1, p2 as Continuation<*>)

        return (lambda as MultiBranchSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {

        when (this.switchIndex) {

            // Loads the set and runs the callback afterwards, also on failure
            0 -> {
                val onFinished = this.argument as () -> Unit
                val loaded: Any?

                when (this.label) {
                    0 -> {
                        throwOnFailure(result)
                        try {
                            this.label = 1
                            val load: suspend () -> Set<*> = (this.receiver as SetLoader)::load
                            val outcome = load.startCoroutineUninterceptedOrReturn(this)
                            // If load suspends, COROUTINE_SUSPENDED is passed up, and the set
                            // arrives later through a resume with label 1.
                            if (outcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            loaded = outcome
                        } catch (e: Throwable) {
                            onFinished()
                            throw e
                        }
                    }

                    1 -> {
                        try {
                            // A failed resume carries the load's exception; throwOnFailure throws
                            // it here, and the callback runs before the exception propagates.
                            throwOnFailure(result)
                        } catch (e: Throwable) {
                            onFinished()
                            throw e
                        }
                        loaded = result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                try {
                    // The cast only checks that the loaded value is a Set, and a mismatch still
                    // runs onFinished before throwing; the set is not returned, because the branch
                    // returns Unit.
                    loaded as Set<*>
                } catch (e: Throwable) {
                    onFinished()
                    throw e
                }
                onFinished()

                return Unit
            }

            // Emits the stored value to the collector
            1 -> {

                when (this.label) {

                    0 -> {
                        throwOnFailure(result)
                        val value = this.receiver
                        val emit: suspend (Any?) -> Unit = (this.argument as FlowCollector<Any?>)::emit
                        this.label = 1

                        // Emits the value stored by create; if emit suspends, the later resume
                        // with label 1 only checks for failure.
                        if (emit.startCoroutineUninterceptedOrReturn(value, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }

                    1 -> {
                        throwOnFailure(result)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Waits five seconds before handing over the time mark
            2 -> {
                when (this.label) {

                    0 -> {
                        throwOnFailure(result)
                        val pause: suspend (Duration) -> Unit = ::delay
                        this.label = 1

                        // When delay finishes without suspending, control falls through to the
                        // handler call, just as it does after a resume with label 1.
                        if (pause.startCoroutineUninterceptedOrReturn(5.seconds, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                (this.receiver as ElapsedTimeHandler).handle(this.argument as kotlin.time.a)

                return Unit
            }

            // Collects the flow into the state receiver
            3 -> {

                when (this.label) {

                    0 -> {
                        throwOnFailure(result)
                        val source = this.receiver as Flow<Any?>
                        // The flow's values reach the StateReceiver through a
                        // FlowCollectorWrapper, and this branch returns only once the flow
                        // completes.
                        val collector = FlowCollectorWrapper(this.argument as StateReceiver, 2)
                        val collect: suspend (FlowCollector<Any?>) -> Unit = source::collect
                        this.label = 1

                        if (collect.startCoroutineUninterceptedOrReturn(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }

                    1 -> {
                        throwOnFailure(result)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Runs the refresh, waits briefly and hides the refresh indicator
            else -> {
                when (this.label) {

                    0 -> {
                        throwOnFailure(result)
                        val refresh = this.receiver as suspend () -> Unit
                        this.label = 1

                        // Label 1 is set before the refresh starts, so a resume after a suspension
                        // joins at the failure check below and then goes on to the pause.
                        if (refresh.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> throwOnFailure(result)

                    2 -> {
                        throwOnFailure(result)
                        (this.argument as SwipeRefreshLayout).isRefreshing = false
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                val pause: suspend (Duration) -> Unit = ::delay
                this.label = 2

                // Whether the 100 ms pause suspends or not, the indicator is cleared once: in the
                // label 2 case after a resume, or just below when no suspension happens.
                if (pause.startCoroutineUninterceptedOrReturn(100.milliseconds, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }

                (this.argument as SwipeRefreshLayout).isRefreshing = false

                return Unit
            }
        }
    }
}
