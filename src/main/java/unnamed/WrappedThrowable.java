/*
 * Subtype of ThrowableHolder that passes the given cause straight to its superclass constructor.
 */
package unnamed;

public final class WrappedThrowable extends ThrowableHolder {
   public WrappedThrowable(Throwable cause) {
      super(cause);
   }
}
