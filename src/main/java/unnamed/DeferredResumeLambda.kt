package unnamed

class DeferredResumeLambda(
    private val dataSource: DataSource,
    private val forceRefresh: Boolean,
    private val continuation: q40,
) : suspend (zi0) -> Unit {
    override suspend fun invoke(scope: zi0) {
        val taskResult = dataSource.load(forceRefresh)

        // Resumes the waiting caller only while it is still active.
        if (continuation.w()) {
            // map { } drops the loaded value and passes on only success or the failure.
            continuation.resumeWith(taskResult.map { })
        }
    }
}
