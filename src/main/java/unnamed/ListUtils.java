/*
 * Turns an array into a fixed-size List backed by that array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ListUtils {
    private ListUtils() {}

    public static List listOf(Object[] elements) {
        return Arrays.asList(elements);
    }
}
