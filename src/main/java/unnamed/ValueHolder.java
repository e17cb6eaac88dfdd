/*
 * A ReadableState that also exposes its current value through getValue.
 */
package unnamed;

public interface ValueHolder extends ReadableState {
   Object getValue();
}
