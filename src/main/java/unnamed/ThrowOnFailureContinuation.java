/*
 * Continuation step that rethrows a failed result and otherwise returns the result unchanged.
 */
package unnamed;

public final class ThrowOnFailureContinuation extends ContinuationBase {
   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      return result;
   }

   public ThrowOnFailureContinuation(CoroutineContinuation sequence) {
      super(sequence);
   }
}
