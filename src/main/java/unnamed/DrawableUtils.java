package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawableUtils {
    /** The platform's SDK level. */
    public static final int VERSION = Build.VERSION.SDK_INT;

    private DrawableUtils() {}

    /**
     * Whether mutate() may be called on drawable without harm. From SDK 21 on, which this project
     * needs, every framework drawable mutates safely.
     */
    public static boolean canSafelyMutate(Drawable drawable) {
        // drawable is never consulted, so the answer depends on the SDK level alone.
        return VERSION >= 21;
    }
}
