/*
 * Saved frame for ListFetcher.fetchAll. invokeSuspend records the result, sets the sign bit of
 * label and calls fetchAll again with this frame. A suspension marker is passed through; any other
 * value is wrapped in a Result.
 */
package unnamed;

import java.util.ArrayList;

public final class CollectSuspendContinuation extends ContinuationArg {

   public Object result;
   public int label;
   public ArrayList L$0;
   public final ListFetcher this$0;

   public CollectSuspendContinuation(ListFetcher fetcher, ContinuationArg completion) {
      super(completion);
      this.this$0 = fetcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = ListFetcher.fetchAll(this.this$0, null, null, this);
      if(value == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return value;
      } else {
         return new Result(value);
      }
   }
}
