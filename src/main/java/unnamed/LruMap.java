/*
 * Combines two roles over the same fields: a size-bounded map that evicts its oldest entries into
 * a weak cache, and a stream seeker that reports positions. Each role reads the fields
 * differently: entries is a LinkedHashMap for eviction or seek metadata for reading, and extra is
 * a strong cache or a seek table. size holds the cached total byte size, a pending seek target, or
 * -1 for unknown or none pending. Because size is shared, a seek and an eviction pass would
 * overwrite each other's value.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap implements StreamSeeker {
    public long position;
    public long size;
    public Object entries;
    public Object extra;

    public LruMap(long position, int limit) {
        StateChecks.check((StreamInfo) entries == null);

        this.position = position;
        // size marks the end of the range: position 100 with limit 50 gives 150.
        this.size = position + limit;
    }

    public LruMap(String entries, byte[] extra, long position, long size) {
        this.entries = entries;
        this.extra = extra;
        this.position = position;
        this.size = size;
    }

    /**
     * Returns the entry's recorded size; zero is accepted, and a negative size throws
     * IllegalStateException naming the key and value.
     */
    public long entrySize(Object k, Object v) {
        try {
            long length = ((CachedValue) v).size;
            if (length >= 0) {
                return length;
            }
            String str = "sizeOf(" + k + ", " + v + ") returned a negative value: " + length;
            throw new IllegalStateException(str);
        } catch (Exception e) {
            // Invalidate the cached total so it is recomputed next time
            this.size = -1L;
            throw e;
        }
    }

    /**
     * Hands the evicted entry to the weak cache reached through the strong cache in extra, keeping
     * its image, extras and size; newValue is not read.
     */
    public void onEntryRemoved(Object k, Object v, CachedValue newValue) {

        MemoryKey key = (MemoryKey) k;
        CachedValue oldValue = (CachedValue) v;


        ((WeakCache) ((StrongCache) this.extra).weakCache).put(key, oldValue.image, oldValue.extras, oldValue.size);
    }

    @Override
    public SeekIndex openReader() {
        // A position of -1 means none is known, so a reader cannot be opened.
        StateChecks.check(position != -1);

        return new PositionSeekIndex((SeekMetadata) entries, position, 1);
    }

    @Override
    public void seekTo(long playbackPositionUs) {
        // Stores the seek table point that floorIndex picks for the requested time; advance later
        // returns it once.
        this.size = ((long[]) ((SeekTable) this.extra).points)[ArrayUtil.floorIndex((long[]) ((SeekTable) this.extra).points, playbackPositionUs, true)];
    }

    public void trimTo(long maxSize) {

        LinkedHashMap map = (LinkedHashMap) this.entries;

        // Evicts from the front of the LinkedHashMap, its oldest entry in iteration order, until
        // the total fits maxSize.
        while (totalSize() > maxSize) {
            if (!map.isEmpty()) {
                Map.Entry entry = (Map.Entry) CollectionHelpers.first(map.entrySet());

                Object key = entry.getKey();
                Object value = entry.getValue();

                map.remove(key);

                long removedSize = entrySize(key, value);

                // The removed size is subtracted from the cached total instead of recounting: a
                // total of 120 minus an entry of 30 leaves 90.
                this.size = totalSize() - removedSize;

                onEntryRemoved(key, value, null);
                continue;
            }

            // An empty map with a nonzero total means the sizes reported earlier disagree with the
            // stored values; this is reported and the loop stops instead of spinning forever.
            if (totalSize() != 0) {
                Log2.checkFailed("sizeOf() is returning inconsistent values");

                break;
            }

            // Empty map with a zero total: nothing is left to evict.
            break;
        }
    }

    public long totalSize() {
        // Any value other than -1 is trusted as the cached total; -1 forces every entry's size to
        // be summed and cached again.
        if (this.size != -1) {
            return this.size;
        }

        Iterator iterator = ((LinkedHashMap) this.entries).entrySet().iterator();

        long size = 0L;

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            size += entrySize(entry.getKey(), entry.getValue());
        }

        this.size = size;
        return size;
    }

    // Returns a pending seek position encoded as -(position + 2), or -1 when none is pending
    @Override
    public long advance(InputSource input) {
        long pending = this.size;

        if (pending >= 0L) {
            // Reading clears the pending value, so each seek is reported once: pending 500 returns
            // -502, and later calls return -1.
            this.size = -1L;
            return -(pending + 2L);
        } else {
            return -1L;
        }
    }

    public LruMap() {}
}
