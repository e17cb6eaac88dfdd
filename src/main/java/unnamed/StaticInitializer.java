/*
 * Loading the class calls createLazy once with a MultiSupplier built from 2 and discards the
 * result.
 */
package unnamed;

public final class StaticInitializer {
    static {
        ErrorUtils.createLazy(new MultiSupplier(2));
    }
}
