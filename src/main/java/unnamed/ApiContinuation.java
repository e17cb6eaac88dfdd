/*
 * Resumption state for a suspended GrandPrixRepository.loadData call: invokeSuspend stores the
 * resumed value and re-enters loadData, passing this object as its continuation.
 */
package unnamed;

public final class ApiContinuation extends ContinuationArg {

  public PendingResult pending;
  public Object result;
  public int label;
  public final GrandPrixRepository owner;

  public ApiContinuation(GrandPrixRepository grandPrixRepository, ContinuationArg sec) {
    super(sec);
    this.owner = grandPrixRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // Sets the sign bit of label before re-entering loadData, with null for its first two
    // arguments.
    label |= Integer.MIN_VALUE;
    Object memsync = owner.loadData(null, null, this);
    return memsync;
  }
}
