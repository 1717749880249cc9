package unnamed;

/**
 * Tint lists of one Context, by resource id. DrawableManager.addTintList allocates, sorts and
 * grows the arrays; only the first size entries are in use.
 */
public final class SparseColorLists {
    public int[] keys;
    public Object[] values;
    /**
     * Slots from index size onward are spare capacity, not content.
     */
    public int size;
}
