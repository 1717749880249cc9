package unnamed;

/**
 * Colour filters by int key.
 */
public interface FilterCache {
    Object get(int key);

    void put(int key, Object filter);
}
