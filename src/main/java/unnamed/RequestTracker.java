/*
 * Keeps a process-wide map of pending streams keyed by a request's interstitial key, and clears a
 * request by removing and cancelling its stream.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

public abstract class RequestTracker {
    public static final ConcurrentHashMap pending = new ConcurrentHashMap<>();

    public static synchronized void clear(Str str) {
        Stream stream = (Stream) pending.remove(str.getShowInterstitial());

        if (stream != null) {
            stream.cancelled = true;
        }

        str.clearIfMid();
        str.getShowInterstitial();
    }
}
