/*
 * Final EdgeToEdgeController subclass that only forwards its window and callback.
 */
package unnamed;

import android.view.Window;

public final class EdgeToEdgeWindow extends EdgeToEdgeController {

    public EdgeToEdgeWindow(Window window, WindowCallbackHelper callback) {
        super(window, callback);
    }
}
