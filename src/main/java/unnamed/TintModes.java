/*
 * Holds SRC_IN as the default PorterDuff mode for tinting.
 */
package unnamed;

import android.graphics.PorterDuff;

public final class TintModes {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    private TintModes() {}
}
