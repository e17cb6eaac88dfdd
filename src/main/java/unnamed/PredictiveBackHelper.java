/*
 * Ties an enabled flag to the registration of a platform back-invoked callback. setEnabled(true)
 * registers the callback with the dispatcher at the stored priority, and setEnabled(false)
 * unregisters it.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class PredictiveBackHelper extends BackCallbackBase {

   public final OnBackInvokedCallback callback;
   public final OnBackInvokedDispatcher dispatcher;
   public final int priority;
   /**
    * Tracks whether the callback is currently registered, so repeated setEnabled calls with the
    * same value do nothing.
    */
   public boolean registered;

   public PredictiveBackHelper(OnBackInvokedDispatcher dispatcher, int priority) {
      this.dispatcher = dispatcher;
      this.priority = priority;
      // API 33 gets the plain callback, later versions the animated one.
      this.callback = Build.VERSION.SDK_INT == 33 ? new BackInvokedLambda(this, 3) : new BackAnimationCallbackImpl(this);
   }

   @Override
   public final void setEnabled(boolean value) {
      OnBackInvokedCallback callback = this.callback;
      if(value && !this.registered) {
         this.dispatcher.registerOnBackInvokedCallback(this.priority, callback);
         this.registered = true;
      } else if(!value && this.registered) {
         this.dispatcher.unregisterOnBackInvokedCallback(callback);
         this.registered = false;
      }

   }
}
