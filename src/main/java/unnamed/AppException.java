/*
 * Abstract checked exception type with no fields or behaviour of its own.
 */
package unnamed;

public abstract class AppException extends Exception {}
