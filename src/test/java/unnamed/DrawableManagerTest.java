/*
 * Runs DrawableManager under Robolectric against the project's theme and resources. Each test
 * starts from a fresh singleton and a new Activity, with a delegate that tints only the cab
 * background top. It then checks the colour filter, mode and alpha each drawable gets, how
 * drawables, tint lists and colour filters are cached, and how SparseDrawableStates.put inserts,
 * reuses and compacts slots.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.opstore.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DrawableManagerTest {
    // colorControlNormal and colorControlActivated of the project's theme
    private static final int NORMAL = 0xFF1E88E5;
    private static final int ACTIVATED = 0xFFE53935;
    // android:colorBackground and android:colorForeground of its parent, Theme.Material.Light
    private static final int BACKGROUND = 0xFFFAFAFA;
    private static final int FOREGROUND = 0xFF000000;
    private static final PorterDuff.Mode SRC_IN = PorterDuff.Mode.SRC_IN;
    /**
     * An empty id group, which contains never matches.
     */
    private static final int[] NONE = {};

    private Activity activity;
    private DrawableManager manager;

    @Before
    public void setUp() {
        // Clearing the static instance keeps the previous test's manager and its caches out of
        // this one.
        DrawableManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = DrawableManager.getInstance();
        // Only abc_cab_background_top_mtrl_alpha is in the normal group, so it gets
        // colorControlNormal with SRC_IN.
        manager.delegate = new TintDelegate(new int[]{R.drawable.abc_cab_background_top_mtrl_alpha}, NONE, NONE);
    }

    /**
     * Expected filters come from the same cache the manager uses.
     */
    private static ColorFilter filter(int color, PorterDuff.Mode mode) {
        return DrawableManager.getPorterDuffColorFilter(color, mode);
    }

    /**
     * Swaps in a delegate with only the given activated and multiply groups, then loads resId.
     */
    private Drawable tinted(int[] activated, int[] multiply, int resId) {
        manager.delegate = new TintDelegate(NONE, activated, multiply);
        return manager.getDrawable(activity, resId);
    }

    @Test
    public void getDrawableTintsWithTheThemeColor() {
        Drawable drawable = manager.getDrawable(activity, R.drawable.abc_cab_background_top_mtrl_alpha);
        assertEquals(filter(NORMAL, SRC_IN), drawable.getColorFilter());
        // The first getDrawable also runs the vector check.
        assertTrue(manager.vectorCheckDone);
    }

    @Test
    public void cabBackgroundIsBuiltFromItsLayersThenServedFromTheCache() {
        Drawable first = manager.getDrawable(activity, R.drawable.abc_cab_background_top_material);
        LayerDrawable layers = (LayerDrawable) first;
        assertEquals(2, layers.getNumberOfLayers());
        // built through getDrawable, so the top layer carries the delegate's tint
        assertEquals(filter(NORMAL, SRC_IN), layers.getDrawable(1).getColorFilter());
        assertNull(layers.getDrawable(0).getColorFilter());
        // without a delegate only the cache gives the tinted layer again
        manager.delegate = null;
        LayerDrawable second = (LayerDrawable) manager.getDrawable(activity, R.drawable.abc_cab_background_top_material);
        // The cache hands back a new drawable, not the first instance.
        assertNotSame(first, second);
        assertEquals(filter(NORMAL, SRC_IN), second.getDrawable(1).getColorFilter());
    }

    /**
     * Native graphics mode makes drawing into the bitmap produce real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchThumbTakesTheDelegatesTintListWithMultiply() {
        Drawable thumb = manager.getDrawable(activity, R.drawable.abc_switch_thumb_material);
        // Stateful because its tint list varies with the checked state.
        assertTrue(thumb.isStateful());
        ColorStateList cached = manager.getTintList(activity, R.drawable.abc_switch_thumb_material);
        assertEquals(ACTIVATED, cached.getColorForState(new int[]{android.R.attr.state_checked}, 0));
        assertEquals(NORMAL, cached.getColorForState(new int[0], 0));
        // Exactly one list is cached for this Activity, the thumb's.
        assertEquals(1, ((SparseColorLists) manager.tintLists.get(activity)).size);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        thumb.setBounds(0, 0, 8, 8);
        // Roughly per channel: 0x1E×0xF5/255 ≈ 0x1C, 0x88×0xF5/255 ≈ 0x82, 0xE5×0xF5/255 ≈ 0xDC.
        thumb.draw(new Canvas(bitmap));
        // the placeholder's F5F5F5 multiplied by colorControlNormal; SRC_IN would give NORMAL itself
        assertEquals(0xFF1C82DC, bitmap.getPixel(4, 4));
    }

    @Test
    public void seekbarAndRatingBarLayersGetTheirThemeColors() {
        // The track takes colorControlActivated only for progress; each rating bar takes it for
        // both progress layers.
        assertLayers(R.drawable.abc_seekbar_track_material, NORMAL, NORMAL, ACTIVATED);
        for (int id : new int[]{R.drawable.abc_ratingbar_material, R.drawable.abc_ratingbar_indicator_material,
                R.drawable.abc_ratingbar_small_material}) {
            assertLayers(id, NORMAL, ACTIVATED, ACTIVATED);
        }
    }

    /**
     * Layers are found by android id, so their order in the resource does not matter.
     */
    private void assertLayers(int resId, int background, int secondaryProgress, int progress) {
        LayerDrawable layers = (LayerDrawable) manager.getDrawable(activity, resId);
        assertEquals(filter(background, SRC_IN), layers.findDrawableByLayerId(android.R.id.background).getColorFilter());
        assertEquals(filter(secondaryProgress, SRC_IN),
                layers.findDrawableByLayerId(android.R.id.secondaryProgress).getColorFilter());
        assertEquals(filter(progress, SRC_IN), layers.findDrawableByLayerId(android.R.id.progress).getColorFilter());
    }

    @Test
    public void idGroupsAndSpecialIdsPickTheirThemeColor() {
        int id = R.drawable.abc_cab_background_internal_bg;
        int[] it = {id};
        // The same id in the activated group gets colorControlActivated with SRC_IN; in the
        // multiply group it gets colorBackground with MULTIPLY.
        assertEquals(filter(ACTIVATED, SRC_IN), tinted(it, NONE, id).getColorFilter());
        assertEquals(filter(BACKGROUND, PorterDuff.Mode.MULTIPLY), tinted(NONE, it, id).getColorFilter());

        // The divider is tinted with colorForeground while in no group, and its alpha is set to 41
        // of 255.
        Drawable divider = tinted(NONE, NONE, R.drawable.abc_list_divider_mtrl_alpha);
        assertEquals(filter(FOREGROUND, SRC_IN), divider.getColorFilter());
        assertEquals(41, divider.getAlpha());
        // The dialog background gets colorBackground without being in any group.
        assertEquals(filter(BACKGROUND, SRC_IN),
                manager.getDrawable(activity, R.drawable.abc_dialog_material_background).getColorFilter());
        // Back in no group, the internal background gets no filter; an earlier tint does not carry
        // over.
        assertNull(manager.getDrawable(activity, id).getColorFilter());
        // mutated, so the resource's other drawables keep no tint
        assertNull(activity.getDrawable(R.drawable.abc_list_divider_mtrl_alpha).getColorFilter());
    }

    @Test
    public void unknownIdThrows() {
        // An id with no resource throws NotFoundException rather than giving null.
        assertThrows(Resources.NotFoundException.class, () -> manager.getDrawable(activity, 0x7f0bffff));
    }

    @Test
    public void colorFiltersAreSharedFromAnLruCacheOfSix() {
        PorterDuffColorFilter first = DrawableManager.getPorterDuffColorFilter(0xFF123456, SRC_IN);
        // Same colour and mode give the same instance; another mode gives a new one.
        assertSame(first, DrawableManager.getPorterDuffColorFilter(0xFF123456, SRC_IN));
        assertNotSame(first, DrawableManager.getPorterDuffColorFilter(0xFF123456, PorterDuff.Mode.MULTIPLY));
        for (int color = 1; color <= 5; color++) {
            DrawableManager.getPorterDuffColorFilter(color, SRC_IN);
        }
        // Five more colours make seven entries, so the least recently used one, first, was
        // evicted.
        assertNotSame(first, DrawableManager.getPorterDuffColorFilter(0xFF123456, SRC_IN));
    }

    @Test
    public void tintListsStaySortedPerContextAndGrow() {
        manager.delegate = null;
        // 15 appends fill the first 13 slots and grow them, 15 insertions grow them again
        for (int key = 2; key <= 30; key += 2) {
            manager.addTintList(activity, key, ColorStateList.valueOf(key));
        }
        for (int key = 29; key >= 1; key -= 2) {
            manager.addTintList(activity, key, ColorStateList.valueOf(key));
        }
        // Re-adding key 7 replaces its list; size stays 30.
        manager.addTintList(activity, 7, ColorStateList.valueOf(70));
        SparseColorLists lists = (SparseColorLists) manager.tintLists.get(activity);
        assertEquals(30, lists.size);
        for (int key = 1; key <= 30; key++) {
            assertEquals(key == 7 ? 70 : key, manager.getTintList(activity, key).getDefaultColor());
            // Keys stay sorted, so key k sits at index k-1.
            assertEquals(key, lists.keys[key - 1]);
        }
        // An absent key gives null.
        assertNull(manager.getTintList(activity, 31));
    }

    @Test
    public void putReusesRemovedSlotsAndDropsThemWhenFull() {
        SparseDrawableStates states = new SparseDrawableStates();
        // Capacity three, none in use; put needs the arrays to exist.
        states.keys = new long[3];
        states.values = new Object[3];
        states.put(30, "c");
        states.put(10, "a");
        // Keys end as 10, 20, 30 whatever the call order.
        states.put(20, "b");
        states.values[1] = ContainerUtils.REMOVED;
        // 15's insertion point is the removed slot at index 1, so it is written there: 10, 15, 30.
        states.put(15, "x");
        assertArrayEquals(new long[]{10, 15, 30}, states.keys);
        states.values[0] = ContainerUtils.REMOVED;
        states.garbage = true;
        // Full with garbage set: gc drops 10, leaving 15, 30, and 40 goes to index 2 without
        // growing.
        states.put(40, "d");
        assertFalse(states.garbage);
        assertArrayEquals(new long[]{15, 30, 40}, states.keys);
        assertArrayEquals(new Object[]{"x", "c", "d"}, states.values);
        // 30 exists, so only its value changes.
        states.put(30, "y");
        // Full with no garbage, so the arrays grow to seven and 5 is shifted in at index 0,
        // leaving 30's "y" at index 2.
        states.put(5, "e");
        assertEquals(4, states.size);
        assertEquals(5, states.keys[0]);
        assertEquals("y", states.values[2]);
    }
}
