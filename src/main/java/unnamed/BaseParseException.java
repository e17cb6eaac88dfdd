/*
 * Parse exception whose constructors forward a message, or a message and cause, to the base class
 * along with 0.
 */
package unnamed;

public final class BaseParseException extends BaseParseExceptionBase {
   public BaseParseException(String message) {
      super(message, 0);
   }

   public BaseParseException(String message, Throwable cause) {
      super(message, cause, 0);
   }
}
