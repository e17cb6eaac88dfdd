/*
 * Calls hb1.a() once, when the class is first initialized.
 */
package unnamed;

public final class LibraryInitializer implements h53 {
    static {
        hb1.a();
    }
}
