/*
 * Completes a future on behalf of a caller. set and setException forward to the completer's
 * delegate, and once the delegate accepts, they drop the tag, completer and future so the holder
 * keeps no references. Finalization handles a holder that is discarded: a delegate that is still
 * open fails with an exception naming the tag, and if no result was ever set, the future is set to
 * null.
 */
package unnamed;

public final class CompleterHolder {
   public boolean resultSet;
   public CompleterFuture completer;
   public CancellationFuture future;
   public Object tag;

   public final void set(Object value) {
      this.resultSet = true;
      CompleterFuture completer = this.completer;
      if(completer != null && completer.delegate.set(value)) {
         this.tag = null;
         this.completer = null;
         this.future = null;
      }

   }

   public final void setException(Throwable throwable) {
      this.resultSet = true;
      CompleterFuture completer = this.completer;
      if(completer != null && completer.delegate.setException(throwable)) {
         this.tag = null;
         this.completer = null;
         this.future = null;
      }

   }

   @Override
   public final void finalize() {
      CompleterFuture completer = this.completer;
      if(completer != null) {
         ResolvableFutureBase delegate = completer.delegate;
         if(!delegate.isDone()) {
            delegate.setException(new FutureException("The completer object was garbage collected - this future would otherwise never complete. The tag was: "
                    + this.tag, 1));
         }
      }

      if(!this.resultSet) {
         ResolvableFutureBase future = this.future;
         if(future != null) {
            future.set(null);
         }
      }

   }
}
