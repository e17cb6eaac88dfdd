package unnamed;

public final class OuterSuspendContinuation extends ContinuationArg {

  // State kept across suspension points.
  public SuspendWorker worker;
  public WorkInput input;
  public WorkState state;
  public WorkResource resource;
  public Object result;
  public int label;

  public final SuspendWorker outer;

  public OuterSuspendContinuation(SuspendWorker outer, CoroutineContinuation coroutineContinuation) {
    super(coroutineContinuation);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit while the lower bits of label keep their value.
    this.label |= Integer.MIN_VALUE;
    // The result when execute finishes without suspending, else the suspension marker.
    return SuspendWorker.execute(this.outer, null, this);
  }
}
