package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A simple class that implements a memory cache using a {@link java.util.LinkedHashMap}.
 *
 * @param <T> The type of the keys.
 * @param <Y> The type of the cached values.
 */
public class LruCache<T, Y> {
    /**
     * Access-ordered (third argument true): get and put move an entry to the tail, so iteration
     * starts at the least recently used.
     */
    private final LinkedHashMap<T, Y> cache = new LinkedHashMap<T, Y>(100, 0.75f, true);
    private final int initialMaxSize;
    private int maxSize;
    private int currentSize = 0;

    /**
     * Constructor for LruCache.
     *
     * @param size The maximum total size of the cache.
     */
    public LruCache(int size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    private void trimToMaxSize() {
        trimToSize(maxSize);
    }

    /**
     * Must return the same value for an item every time, or currentSize drifts from the entries
     * held.
     */
    protected int getSize(Y item) {
        return 1;
    }

    /**
     * Clears all items in the cache.
     */
    public void clearMemory() {
        trimToSize(0);
    }

    /**
     * Called after an item is evicted, or when an item is too large to be cached.
     *
     * @param key  The key of the entry.
     * @param item The value of the entry.
     */
    protected void onItemEvicted(T key, Y item) {
        // optional override
    }

    /**
     * Returns the sum of the sizes of all entries stored in cache.
     */
    public int getCurrentSize() {
        return currentSize;
    }

    public Y get(T key) {
        return cache.get(key);
    }

    public Y put(T key, Y item) {
        Y result = null;

        int itemSize = getSize(item);
        // An item as large as the whole cache goes to onItemEvicted and is not stored; with the
        // default size 1 and maxSize 1, nothing is ever cached.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
        } else {
            result = cache.put(key, item);

            if (item != null) {
                currentSize += getSize(item);
            }
            if (result != null) {
                currentSize -= getSize(result);
            }

            trimToMaxSize();
        }

        return result;
    }

    protected void trimToSize(int size) {
        Map.Entry<T, Y> last;
        while (currentSize > size) {
            last = cache.entrySet().iterator().next();
            final Y toRemove = last.getValue();
            currentSize -= getSize(toRemove);
            final T key = last.getKey();
            cache.remove(key);
            onItemEvicted(key, toRemove);
        }
    }

    public Y remove(T key) {
        // Unlike trimming, removal does not call onItemEvicted.
        Y value = cache.remove(key);
        if (value != null) {
            currentSize -= getSize(value);
        }
        return value;
    }
}
