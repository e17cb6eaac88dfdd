/*
 * Zero-argument function that calls doWork on the worker for kind 0 and getForegroundInfo for any
 * other kind, returning what the call returns.
 */
package unnamed;

import androidx.work.Worker;

public final class WorkerCall implements np1 {
   public final int kind;
   public final Worker worker;

   public WorkerCall(Worker worker, int kind) {
      this.kind = kind;
      this.worker = worker;
   }

   @Override
   public final Object invoke() {
      int currentKind = this.kind;
      Worker target = this.worker;
      // Every kind other than 0 falls to the default branch, so only 0 runs the work itself.
      switch (currentKind) {
         case 0:
            return target.doWork();
         default:
            return target.getForegroundInfo();
      }
   }
}
