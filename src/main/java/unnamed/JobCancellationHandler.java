/*
 * Links a child node to its jobs: a child failure goes to the attached job's cancelFromChild, and
 * on cancellation parentJob.parentCancelled is called with the attached job; handlesCancellation
 * is always true.
 */
package unnamed;

public final class JobCancellationHandler extends CancelHandlerNode implements ChildCancellationHandle {
    public final AsyncResult parentJob;

    public JobCancellationHandler(AsyncResult asyncResult) {
        this.parentJob = asyncResult;
    }

    @Override
    public final boolean handleException(Throwable th) {
        return getJob().cancelFromChild(th);
    }

    @Override
    public final boolean handlesCancellation() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable th) {
        this.parentJob.parentCancelled(getJob());
    }
}
