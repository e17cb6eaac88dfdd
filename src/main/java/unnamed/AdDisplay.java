/*
 * Contract for an ad view that shows an image, loads, reports loading state, destroys itself and
 * exposes its Android view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public interface AdDisplay extends AdViewContract {

    void setImage(Drawable drawable);

    View getView();

    void load();

    void destroy();

    void attachContext(Object target, WeakReference reference, boolean flag);

    void setLoading(boolean loading);
}
