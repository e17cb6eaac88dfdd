/*
 * Resumption state for a suspended SyncRepository.update call: invokeSuspend stores the resumed
 * value and re-enters update with this object as its continuation.
 */
package unnamed;

public final class RepositoryContinuation extends ContinuationArg {

  public SyncRepository receiver;
  public StateSnapshot state;
  public Object result;
  public int label;
  public final SyncRepository repository;

  public RepositoryContinuation(SyncRepository repositoryImpl, ContinuationArg unused) {
    super(unused);
    this.repository = repositoryImpl;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // Sets the sign bit of label before calling update again with this same continuation.
    label |= Integer.MIN_VALUE;
    Object memsync = repository.update(this);
    return memsync;
  }
}
