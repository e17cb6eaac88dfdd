/*
 * Holds the suspension state for a suspend method of mu3: when resumed it stores the incoming
 * result, sets the sign bit of label and calls owner.b again with itself.
 */
package unnamed;

public final class SuspendContinuation extends lh0 {
   public mu3 pending;
   public Object result;
   public int label;
   public final mu3 owner;

   public SuspendContinuation(mu3 owner, lh0 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells b that this frame is being resumed rather than newly created.
      this.label |= Integer.MIN_VALUE;
      return this.owner.b(this);
   }
}
