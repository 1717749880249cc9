package unnamed;

import android.util.LruCache;

/**
 * Keeps the maxSize most recently used colour filters by int key.
 */
public final class FilterLruCache extends LruCache<Integer, Object> {
    public FilterLruCache(int maxSize) {
        // maxSize counts entries, because sizeOf is not overridden and so defaults to 1.
        super(maxSize);
    }
}
