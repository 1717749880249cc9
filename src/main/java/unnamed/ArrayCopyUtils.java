package unnamed;

/**
 * Copies src[start, end) into dest from destOffset. Overlapping ranges of one array are copied
 * as if through a temporary copy.
 */
public final class ArrayCopyUtils {
    private ArrayCopyUtils() {}

    public static void copyInts(int[] src, int[] dest, int destOffset, int start, int end) {
        // end - start is the count. If start exceeds end, the negative length makes arraycopy
        // throw IndexOutOfBoundsException.
        System.arraycopy(src, start, dest, destOffset, end - start);
    }

    public static void copyObjects(Object[] src, Object[] dest, int destOffset, int start, int end) {
        System.arraycopy(src, start, dest, destOffset, end - start);
    }
}
