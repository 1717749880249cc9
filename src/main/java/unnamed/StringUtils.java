/*
 * Joins four values into one string, writing any null as "null".
 */
package unnamed;

public final class StringUtils {
    private StringUtils() {}

    public static String concat(String a, Object b, String c, String d) {
        return a + b + c + d;
    }
}
