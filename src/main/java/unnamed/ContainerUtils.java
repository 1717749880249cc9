package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Helpers shared by the sparse containers, the message handler and the coroutine bodies.
 */
public final class ContainerUtils {
    /** Marks an emptied slot in SparseColorLists. */
    public static final Object DELETED = new Object();
    /** Marks an emptied slot in SparseDrawableStates. */
    public static final Object REMOVED = new Object();

    private ContainerUtils() {}

    /**
     * Searches the first size keys, which are sorted ascending. Returns the index of key, or the
     * bitwise complement of its insertion point when it is absent.
     */
    public static int binarySearch(int[] keys, int size, int key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even when low + high overflows int.
            int mid = (low + high) >>> 1;
            if (keys[mid] < key) {
                low = mid + 1;
            } else if (keys[mid] > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // Example: keys {10, 20, 30} and key 25 end with low 2, giving ~2 = -3. Size 0 gives -1.
        return ~low;
    }

    /**
     * Same search over long keys. The range is bounded by size, not keys.length.
     */
    public static int binarySearch(long[] keys, int size, long key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (keys[mid] < key) {
                low = mid + 1;
            } else if (keys[mid] > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    /** A one-element list holding result, null included. */
    public static List wrapResult(Object result) {
        return Collections.singletonList(result);
    }

    /** Rethrows result when it is a Throwable, the failure a coroutine was resumed with. */
    public static void throwOnFailure(Object result) {
        // Unchecked throwables leave as they are, and a checked one is wrapped with itself as
        // cause. Any other result returns normally.
        if (result instanceof RuntimeException) {
            throw (RuntimeException) result;
        }
        if (result instanceof Error) {
            throw (Error) result;
        }
        if (result instanceof Throwable) {
            throw new RuntimeException((Throwable) result);
        }
    }
}
