/*
 * DrawableManager tints ids in the three groups and asks getTintList for tint lists, which only
 * the switch thumb gets; applyColorFilter mutates where allowed, then sets a filter from
 * DrawableManager's shared cache.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.opstore.app.R;

/**
 * The caller's choice of which drawables DrawableManager tints with which theme colour.
 */
public class TintDelegate {
    public final int[] normalIds;
    public final int[] activatedIds;
    public final int[] multiplyIds;

    public TintDelegate(int[] normalIds, int[] activatedIds, int[] multiplyIds) {
        this.normalIds = normalIds;
        this.activatedIds = activatedIds;
        this.multiplyIds = multiplyIds;
    }

    /**
     * Linear scan; an empty array matches nothing and a null one throws.
     */
    public static boolean contains(int[] ids, int id) {
        for (int i : ids) {
            if (i == id) {
                return true;
            }
        }
        return false;
    }

    public static void applyColorFilter(Drawable d, int color, PorterDuff.Mode mode) {
        // Mutating first gives the drawable its own state, so the filter does not reach other
        // drawables loaded from the same resource.
        if (DrawableUtils.canSafelyMutate(d)) {
            d = d.mutate();
        }
        d.setColorFilter(DrawableManager.getPorterDuffColorFilter(color, mode));
    }

    /** The switch thumb: colorControlActivated when checked, colorControlNormal otherwise. */
    public ColorStateList getTintList(Context context, int resId) {
        if (resId != R.drawable.abc_switch_thumb_material) {
            return null;
        }
        // Checked comes first because a ColorStateList uses the first matching spec and the empty
        // spec matches every state.
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{
                ThemeUtils.getThemeColor(context, R.attr.colorControlActivated),
                ThemeUtils.getThemeColor(context, R.attr.colorControlNormal)});
    }
}
