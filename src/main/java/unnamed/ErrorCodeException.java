/*
 * IOException that also carries an int status code, with or without a message and cause.
 */
package unnamed;

import java.io.IOException;

/**
 * Exception that carries an error code.
 */
public class ErrorCodeException extends IOException {

  public final int statusCode;

  /**
   * Carries the code only: no message and no cause.
   */
  public ErrorCodeException(int statusCode) {
    this.statusCode = statusCode;
  }

  public ErrorCodeException(String message, Exception cause, int statusCode) {
    super(message, cause);
    this.statusCode = statusCode;
  }

  public ErrorCodeException(Exception cause, int statusCode) {
    super(cause);
    this.statusCode = statusCode;
  }
}
