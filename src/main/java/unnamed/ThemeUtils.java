package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Colours that a Context's theme gives to attributes.
 */
public final class ThemeUtils {
    private ThemeUtils() {}

    public static int getThemeColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            // Returns 0 when the theme leaves attr unset.
            return a.getColor(0, 0);
        } finally {
            // recycle sits in finally so the TypedArray is released even when getColor throws.
            a.recycle();
        }
    }

    /** Never throws: 0 where the theme does not resolve attr. */
    public static int getThemeColorSafe(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : 0;
    }
}
