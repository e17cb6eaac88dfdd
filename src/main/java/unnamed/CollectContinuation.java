/*
 * Saved frame for a suspending collect call. The L$ fields and label hold its saved locals and
 * resume point. invokeSuspend records the incoming result and calls flow.collect again with this
 * frame.
 */
package unnamed;

public final class CollectContinuation extends ContinuationArg {

   public MutableStateHolder L$0;
   public ValueCollector L$1;
   public StateSlot L$2;
   public JobHandle L$3;
   public Object L$4;
   public int label;
   public Object result;
   public final MutableStateHolder flow;

   public CollectContinuation(MutableStateHolder flow, CoroutineContinuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the continuation as resumed.
      this.label |= Integer.MIN_VALUE;
      this.flow.collect(null, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
