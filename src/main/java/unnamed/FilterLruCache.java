package unnamed;

import android.util.LruCache;

/**
 * A FilterCache that keeps the maxSize most recently used filters.
 */
public final class FilterLruCache extends LruCache<Integer, Object> implements FilterCache {
    public FilterLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public Object get(int key) {
        return get(Integer.valueOf(key));
    }

    @Override
    public void put(int key, Object filter) {
        put(Integer.valueOf(key), filter);
    }
}
