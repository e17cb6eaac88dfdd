/*
 * Interface with a single close operation.
 */
package unnamed;

public interface ResourceCloser {
    void close();
}
