/*
 * Lets a coroutine scope be used with try-with-resources. close cancels the job stored under
 * JobKey.instance in the scope's context, and does nothing when the context holds no job.
 */
package unnamed;

public final class ScopeCloseable implements AutoCloseable, CoroutineScope {
    public final ScopeContext scope;

    public ScopeCloseable(ScopeContext scope) {
        this.scope = scope;
    }

    @Override
    public final void close() {
        CancellableJob job = (CancellableJob) this.scope.get(JobKey.instance);
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final ScopeContext getContext() {
        return this.scope;
    }
}
