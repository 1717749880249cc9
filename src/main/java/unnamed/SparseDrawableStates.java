/*
 * put keeps parallel arrays whose first size keys are sorted: it overwrites an existing key,
 * reuses a REMOVED slot at the insertion point, and when full compacts REMOVED entries before
 * growing. Both arrays must exist before the first put.
 */
package unnamed;

import java.util.Arrays;

/**
 * Drawable constant states of one Context, by resource key. Keys stay sorted; a slot whose state
 * was collected holds ContainerUtils.REMOVED and sets garbage.
 */
public final class SparseDrawableStates {
    public long[] keys;
    public Object[] values;
    public int size;
    public boolean garbage;

    public void put(long key, Object value) {
        int i = ContainerUtils.binarySearch(this.keys, this.size, key);
        if (i >= 0) {
            this.values[i] = value;
            return;
        }
        i = ~i;
        // A REMOVED slot at the insertion point already sits between the right neighbours, so it
        // is reused without shifting: keys 10,20,30 with 20 removed take 15 at index 1.
        if (i < this.size && this.values[i] == ContainerUtils.REMOVED) {
            this.keys[i] = key;
            this.values[i] = value;
            return;
        }
        if (this.garbage && this.size >= this.keys.length) {
            gc();
            // Compaction moves entries down, so the insertion point is searched again.
            i = ~ContainerUtils.binarySearch(this.keys, this.size, key);
        }
        if (this.size >= this.keys.length) {
            // Twice plus one, so an empty array still gains a slot.
            int size = this.size * 2 + 1;
            this.keys = Arrays.copyOf(this.keys, size);
            this.values = Arrays.copyOf(this.values, size);
        }
        System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
        System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
        this.keys[i] = key;
        this.values[i] = value;
        this.size++;
    }

    /** Drops the REMOVED entries, keeping the others in order. */
    private void gc() {
        int kept = 0;
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] != ContainerUtils.REMOVED) {
                this.keys[kept] = this.keys[i];
                this.values[kept] = this.values[i];
                kept++;
            }
        }
        Arrays.fill(this.values, kept, this.size, null);
        this.size = kept;
        this.garbage = false;
    }
}
