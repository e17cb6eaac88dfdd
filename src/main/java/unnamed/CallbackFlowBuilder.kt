/*
 * Runs block through the base class, then throws IllegalStateException if the check on the scope
 * fails, with a message asking for awaitClose at the end of block. c rebuilds the builder with the
 * same block and the new context, capacity and overflow settings.
 */
package unnamed

class CallbackFlowBuilder<T>(
    val block: suspend nb3<T>.() -> Unit,
    context: pi0,
    capacity: Int,
    onBufferOverflow: f00
) : b60<T>(block, context, capacity, onBufferOverflow) {
    override fun c(context: pi0, capacity: Int, onBufferOverflow: f00): a60<T> =
        CallbackFlowBuilder(block, context, capacity, onBufferOverflow)

    override suspend fun b(scope: nb3<T>) {
        super.b(scope)
        // Once the block returns, its channel must already be closed for sending
        if (!(scope as mb3<*>).d.w()) {
            throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
        }
    }
}
