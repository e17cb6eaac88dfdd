/*
 * Sets up a lock and a listener map, then, when the window extensions report version 6 or later,
 * registers an EmbeddingCallback bound to this holder with the embedding component; on older
 * versions the constructor goes to the unsupported-API error path instead.
 */
package unnamed;

import android.util.ArrayMap;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.embedding.ActivityEmbeddingComponent;

import java.util.concurrent.locks.ReentrantLock;

public final class ActivityEmbeddingHolder {
    public final ReentrantLock lock;
    public final ArrayMap listeners;

    public ActivityEmbeddingHolder(ActivityEmbeddingComponent component) {
        this.lock = new ReentrantLock();
        this.listeners = new ArrayMap();
        int version = ExtensionsInfo.getVersion();
        if (version >= 6) {
            Consumer consumer = (Consumer) new EmbeddingCallback(this);
            // Runnable::run as the executor runs each callback directly on whatever thread
            // delivers it.
            component.setEmbeddedActivityWindowInfoCallback(Runnable::run, consumer);
            return;
        }
        ApiErrors.unsupported(StringTemplates.versionMessage(6, version, "This API requires extension version ", ", but the device is on "));
        throw null;
    }
}
