package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs [block]; the scope it is called on is not used. */
internal suspend fun <R> ConnectionScope.runInScope(block: suspend () -> R): R {
    return block()
}

/** Runs [block] only when the scope's context carries a transaction element. */
internal suspend fun <R> CoroutineScope.runTransaction(block: suspend () -> R): R {
    // With no transaction element, IllegalStateException is thrown and the block never runs.
    if (this.coroutineContext[TransactionElement.Key] == null) {
        error("Expected a TransactionElement in the CoroutineContext but none was found.")
    }
    return block()
}
