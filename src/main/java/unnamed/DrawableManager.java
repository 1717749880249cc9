/*
 * Supplies drawables for resource ids through a process-wide singleton, caching them per Context
 * and tinting them from the theme. getDrawable checks once that vector drawables load as the
 * platform VectorDrawable. It then tries loadDrawable's weak cache of constant states, falls back
 * to Context.getDrawable, and passes the result through tintDrawable. Tint lists come from a
 * sorted sparse array per Context that getTintList fills on demand from the delegate. Other ids
 * get a cached PorterDuff color filter chosen by id group. Both caches are keyed weakly by
 * Context, the cache updates in loadDrawable run inside synchronized blocks, and getDrawable and
 * getTintList are synchronized.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import com.opstore.app.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.WeakHashMap;

public final class DrawableManager {
    public static final PorterDuff.Mode TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Shared by all instances and filled only by getPorterDuffColorFilter, which guards it with
     * the class lock.
     */
    public static final FilterLruCache COLOR_FILTER_CACHE = new FilterLruCache(6);
    /**
     * Created lazily by getInstance under the class lock.
     */
    public static DrawableManager instance;
    /**
     * Maps each Context to a SparseDrawableStates of weakly held constant states, keyed by the
     * cookie and data long built in loadDrawable; WeakHashMap keys let an entry go once its
     * Context is collected.
     */
    public final WeakHashMap drawableCache = new WeakHashMap(0);
    /**
     * Maps each Context to a SparseColorLists of tint lists keyed by resource id; it stays null
     * until addTintList first runs.
     */
    public WeakHashMap tintLists;
    /**
     * Set once the vector check in getDrawableInternal passes, and cleared again when it fails so
     * the check repeats on the next call.
     */
    public boolean vectorCheckDone;
    /**
     * Scratch TypedValue reused by every loadDrawable call instead of allocating one per lookup;
     * the callers shown here hold the instance lock while it is in use.
     */
    public TypedValue tempValue;
    /**
     * When null, loadDrawable builds nothing, getTintList has no fallback, and tintDrawable only
     * applies tint lists that are already cached.
     */
    public TintDelegate delegate;

    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    /**
     * The key mixes color and mode as mode.hashCode() + (color + 31) * 31, with int overflow
     * wrapping, so color 0 gives 961 plus the mode's hash. A miss creates the filter and caches it
     * under that same key.
     */
    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        PorterDuffColorFilter filter = (PorterDuffColorFilter) COLOR_FILTER_CACHE.get(mode.hashCode() + ((color + 31) * 31));
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            COLOR_FILTER_CACHE.put(mode.hashCode() + ((color + 31) * 31), filter);
        }
        return filter;
    }

    /**
     * Stores tintList for resId in the Context's sparse array, creating the map and the array on
     * first use; keys are kept in ascending order so that getTintList can binary search them.
     */
    public final void addTintList(Context context, int resId, ColorStateList tintList) {
        if (this.tintLists == null) {
            this.tintLists = new WeakHashMap();
        }
        SparseColorLists sparseColorLists = (SparseColorLists)this.tintLists.get(context);
        if (sparseColorLists == null) {
            sparseColorLists = new SparseColorLists();
            // smallest allocation of at least 40 bytes, minus the array header
            int i = 4, sizeInBytes, size;
            while (true) {
                sizeInBytes = 40;
                if (i < 32) {
                    sizeInBytes = (1 << i) - 12;
                    if (40 <= sizeInBytes) {
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            // The loop stops at i = 6, because 2^6 - 12 = 52 is the first value that reaches 40,
            // so the arrays start with 52 / 4 = 13 slots.
            size = sizeInBytes / 4;
            sparseColorLists.keys = new int[size];
            sparseColorLists.values = new Object[size];
            this.tintLists.put(context, sparseColorLists);
        }
        int index = sparseColorLists.size;
        // keys stay sorted, so a larger key is simply appended
        if (index == 0 || resId > sparseColorLists.keys[index - 1]) {
            // Growth rounds (size + 1) * 4 bytes up to the next 2^i - 12: with 13 full slots, 56
            // bytes becomes 116, which gives 29 slots, and Arrays.copyOf keeps the existing
            // entries.
            if (index >= sparseColorLists.keys.length) {
                int sizeInBytes = (index + 1) * 4;
                for (int i = 4; i < 32; i++) {
                    int sizeInBytes2 = (1 << i) - 12;
                    if (sizeInBytes <= sizeInBytes2) {
                        sizeInBytes = sizeInBytes2;
                        break;
                    }
                }
                int size = sizeInBytes / 4;
                sparseColorLists.keys = Arrays.copyOf(sparseColorLists.keys, size);
                sparseColorLists.values = Arrays.copyOf(sparseColorLists.values, size);
            }
            sparseColorLists.keys[index] = resId;
            sparseColorLists.values[index] = tintList;
            sparseColorLists.size = index + 1;
            return;
        }
        // Otherwise the first size keys are searched; a hit only replaces the stored list and
        // leaves size unchanged.
        int i = ContainerUtils.binarySearch(sparseColorLists.keys, index, resId);
        if (i >= 0) {
            sparseColorLists.values[i] = tintList;
            return;
        }
        // A miss encodes the insertion point as its bitwise complement, so ~i recovers the slot
        // where resId belongs in sorted order.
        int idx = ~i;
        // A DELETED slot inside the used range is reused in place further down; otherwise the
        // entry must be inserted, and the arrays grow first if they are full.
        if ((idx >= sparseColorLists.size) || (sparseColorLists.values[idx] != ContainerUtils.DELETED)) {
            if (sparseColorLists.size >= sparseColorLists.keys.length) {
                int sizeInBytes = (sparseColorLists.size + 1) * 4;
                for (int i2 = 4; i2 < 32; i2++) {
                    int sizeInBytes2 = (1 << i2) - 12;
                    if (sizeInBytes <= sizeInBytes2) {
                        sizeInBytes = sizeInBytes2;
                        break;
                    }
                }
                int size = sizeInBytes / 4;
                sparseColorLists.keys = Arrays.copyOf(sparseColorLists.keys, size);
                sparseColorLists.values = Arrays.copyOf(sparseColorLists.values, size);
            }
            // Moves the entries from idx onward one slot to the right to open idx; this is skipped
            // when inserting at the end.
            if (sparseColorLists.size - idx != 0) {
                int[] keys = sparseColorLists.keys;
                int shiftStart = idx + 1;
                ArrayCopyUtils.copyInts(keys, keys, shiftStart, idx, sparseColorLists.size);
                Object[] values = sparseColorLists.values;
                ArrayCopyUtils.copyObjects(values, values, shiftStart, idx, sparseColorLists.size);
            }
            sparseColorLists.keys[idx] = resId;
            sparseColorLists.values[idx] = tintList;
            sparseColorLists.size++;
            return;
        }
        // Reusing a DELETED slot leaves size unchanged, since that slot was already counted.
        sparseColorLists.keys[idx] = resId;
        sparseColorLists.values[idx] = tintList;
    }

    /**
     * Returns a new drawable from a cached constant state. On a miss it builds one only for the
     * cab background id and caches that drawable's state; every other uncached id yields null, so
     * the caller loads it itself.
     */
    public final Drawable loadDrawable(Context context, int resId) {
        Drawable drawable = null;
        if (this.tempValue == null) {
            this.tempValue = new TypedValue();
        }
        TypedValue tV = this.tempValue;
        context.getResources().getValue(resId, tV, true);
        // cache key combines the asset cookie and the resource data
        long key = (((long) tV.assetCookie) << 32) | ((long) tV.data);
        synchronized (this) {
            SparseDrawableStates sLayers = (SparseDrawableStates) this.drawableCache.get(context);
            if (sLayers != null) {
                int index = ContainerUtils.binarySearch(sLayers.keys, sLayers.size, key);
                Object entry;
                // A REMOVED marker counts as a miss, the same as a negative search result.
                if (index < 0 || (entry = sLayers.values[index]) == ContainerUtils.REMOVED) {
                    entry = null;
                }
                Reference stateRef = (WeakReference) entry;
                if (stateRef != null) {
                    Drawable.ConstantState state = (Drawable.ConstantState) stateRef.get();
                    if (state != null) {
                        // newDrawable gives each caller its own drawable built on the shared
                        // cached state.
                        drawable = state.newDrawable(context.getResources());
                    } else {
                        // the cached state was collected, drop its entry
                        int staleIndex = ContainerUtils.binarySearch(sLayers.keys, sLayers.size, key);
                        // The second search repeats the first, and the slot is marked only if it
                        // still holds a live entry.
                        if ((staleIndex >= 0) && (sLayers.values[staleIndex] != ContainerUtils.REMOVED)) {
                            sLayers.values[staleIndex] = ContainerUtils.REMOVED;
                            sLayers.garbage = true;
                        }
                    }
                }
            }
        }
        if (drawable == null) {
            // The layered cab background is built only when a delegate is set. Its two layers come
            // through getDrawable, which re-enters this synchronized manager and tints each layer.
            if (this.delegate != null && R.drawable.abc_cab_background_top_material == resId) {
                drawable = new LayerDrawable(new Drawable[]{getDrawable(context, R.drawable.abc_cab_background_internal_bg), getDrawable(context, R.drawable.abc_cab_background_top_mtrl_alpha)});
            }
            if (drawable != null) {
                // Copies the configuration mask from the resolved TypedValue, so the drawable
                // reports the same changing configurations as the resource.
                drawable.setChangingConfigurations(tV.changingConfigurations);
                synchronized (this) {
                    Drawable.ConstantState constantState = drawable.getConstantState();
                    // A drawable without a constant state is returned but never cached.
                    if (constantState != null) {
                        SparseDrawableStates sLayers2 = (SparseDrawableStates) this.drawableCache.get(context);
                        if (sLayers2 == null) {
                            sLayers2 = new SparseDrawableStates();
                            int i = 4;
                            int sizeInBytes2;
                            while (true) {
                                sizeInBytes2 = 80;
                                if (i < 32) {
                                    sizeInBytes2 = (1 << i) - 12;
                                    if (80 <= sizeInBytes2) {
                                        break;
                                    }
                                    i++;
                                } else {
                                    break;
                                }
                            }
                            // Here the loop stops at i = 7, where 2^7 - 12 = 116 bytes reaches 80,
                            // giving 116 / 8 = 14 long keys.
                            int size = sizeInBytes2 / 8;
                            sLayers2.keys = new long[size];
                            sLayers2.values = new Object[size];
                            this.drawableCache.put(context, sLayers2);
                        }
                        // The state is held weakly, so a later lookup may find it collected and
                        // drop the entry.
                        sLayers2.put(key, new WeakReference<>(constantState));
                    }
                }
            }
        }
        return drawable;
    }

    /**
     * Java monitors are reentrant, so the nested getDrawable calls made from getDrawableInternal
     * and loadDrawable do not deadlock on this lock.
     */
    public final synchronized Drawable getDrawable(Context context, int resId) {
        return getDrawableInternal(context, resId);
    }

    public final synchronized Drawable getDrawableInternal(Context context, int resId) {
        Drawable drawable;
        // The flag is set before the test load so that the nested getDrawable call skips this
        // block instead of recursing without end.
        if (!this.vectorCheckDone) {
            this.vectorCheckDone = true;
            Drawable testDrawable = getDrawable(context, R.drawable.abc_vector_test);
            if (!(testDrawable != null && "android.graphics.drawable.VectorDrawable".equals(testDrawable.getClass().getName()))) {
                // Clearing the flag before throwing makes every later call repeat the check, and
                // throw again, for as long as the test drawable does not load as the platform
                // class.
                this.vectorCheckDone = false;
                throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
            }
        }
        // The cache or the built layer comes first, then the platform loader, and either result
        // passes through tintDrawable.
        Drawable cached = loadDrawable(context, resId);
        if (cached == null) {
            drawable = context.getDrawable(resId);
        } else {
            drawable = cached;
        }
        if (drawable != null) {
            drawable = tintDrawable(context, resId, drawable);
        }
        return drawable;
    }

    /**
     * Looks in the Context's sparse array first, treating a missing or DELETED entry as a miss,
     * then falls back to the delegate. Only a non-null answer is cached, so an id without a tint
     * list queries the delegate on every call.
     */
    public final synchronized ColorStateList getTintList(Context context, int resId) {
        ColorStateList colorStateList = null;
        WeakHashMap weakHashMap = this.tintLists;
        if (weakHashMap != null) {
            SparseColorLists sparseColorLists = (SparseColorLists) weakHashMap.get(context);
            if (sparseColorLists != null) {
                int index = ContainerUtils.binarySearch(sparseColorLists.keys, sparseColorLists.size, resId);
                if (index >= 0 && sparseColorLists.values[index] != ContainerUtils.DELETED) {
                    colorStateList = (ColorStateList) sparseColorLists.values[index];
                } else {
                    colorStateList = null;
                }
            }
        }
        if (colorStateList == null) {
            if (this.delegate != null) {
                colorStateList = this.delegate.getTintList(context, resId);
            }
            if (colorStateList != null) {
                addTintList(context, resId, colorStateList);
            }
        }
        return colorStateList;
    }

    /**
     * Applies the tint for resId and returns the drawable to show, which may be a mutated copy
     * when a tint list applies.
     */
    public final Drawable tintDrawable(Context context, int resId, Drawable drawable) {
        ColorStateList tintList = getTintList(context, resId);
        if (tintList != null) {
            // Mutating first, where allowed, keeps the tint off other drawables that share the
            // same constant state.
            if (DrawableUtils.canSafelyMutate(drawable)) {
                drawable = drawable.mutate();
            }
            drawable.setTintList(tintList);
            TintDelegate switchDelegate = this.delegate;
            PorterDuff.Mode mode = null;
            // The switch thumb keeps its tint list but blends with MULTIPLY; every other id keeps
            // the drawable's current tint mode.
            if (switchDelegate != null && R.drawable.abc_switch_thumb_material == resId) {
                mode = PorterDuff.Mode.MULTIPLY;
            }
            if (mode != null) {
                drawable.setTintMode(mode);
            }
            return drawable;
        }
        TintDelegate tintDelegate = this.delegate;
        int colorAttr = R.attr.colorControlNormal;
        if (tintDelegate != null) {
            // The seekbar track must be a LayerDrawable or the cast throws. Its background and
            // secondary progress take colorControlNormal, and its progress takes
            // colorControlActivated, all with TintModes.DEFAULT_MODE.
            if (resId == R.drawable.abc_seekbar_track_material) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                Drawable background = layerDrawable.findDrawableByLayerId(android.R.id.background);
                int themeColor = ThemeUtils.getThemeColor(context, R.attr.colorControlNormal);
                PorterDuff.Mode mode = TintModes.DEFAULT_MODE;
                TintDelegate.applyColorFilter(background, themeColor, mode);
                TintDelegate.applyColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress),
                        ThemeUtils.getThemeColor(context, R.attr.colorControlNormal), mode);
                TintDelegate.applyColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.progress),
                        ThemeUtils.getThemeColor(context, R.attr.colorControlActivated), mode);
                return drawable;
            }
            // The three rating bar ids share one scheme. It differs from the seekbar in that the
            // background uses getThemeColorSafe and the secondary progress uses
            // colorControlActivated.
            if (resId == R.drawable.abc_ratingbar_material || resId == R.drawable.abc_ratingbar_indicator_material || resId == R.drawable.abc_ratingbar_small_material) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                Drawable background = layerDrawable.findDrawableByLayerId(android.R.id.background);
                int themeColorSafe = ThemeUtils.getThemeColorSafe(context, R.attr.colorControlNormal);
                PorterDuff.Mode mode = TintModes.DEFAULT_MODE;
                TintDelegate.applyColorFilter(background, themeColorSafe, mode);
                TintDelegate.applyColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress),
                        ThemeUtils.getThemeColor(context, R.attr.colorControlActivated), mode);
                TintDelegate.applyColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.progress),
                        ThemeUtils.getThemeColor(context, R.attr.colorControlActivated), mode);
                return drawable;
            }
        }
        // Remaining ids pick a theme attribute, mode and alpha by group. normalIds take
        // colorControlNormal, activatedIds take colorControlActivated, and multiplyIds take
        // colorBackground with MULTIPLY. The list divider takes colorForeground with alpha 41, the
        // dialog background takes colorBackground, and any other id is left untinted.
        if (tintDelegate != null) {
            PorterDuff.Mode mode = TintModes.DEFAULT_MODE;
            boolean contains = TintDelegate.contains(tintDelegate.normalIds, resId);
            boolean shouldTint = true;
            int alpha;
            if (!contains) {
                if (TintDelegate.contains(tintDelegate.activatedIds, resId)) {
                    colorAttr = R.attr.colorControlActivated;
                    // An alpha of -1 means the drawable's alpha is left as it is.
                    alpha = -1;
                } else {
                    boolean multiply = TintDelegate.contains(tintDelegate.multiplyIds, resId);
                    colorAttr = android.R.attr.colorBackground;
                    if (multiply) {
                        mode = PorterDuff.Mode.MULTIPLY;
                        alpha = -1;
                    } else if (resId == R.drawable.abc_list_divider_mtrl_alpha) {
                        // Math.round(40.8f) yields 41 on the drawable's 0 to 255 alpha scale.
                        alpha = Math.round(40.8f);
                        colorAttr = android.R.attr.colorForeground;
                    } else {
                        if (resId != R.drawable.abc_dialog_material_background) {
                            colorAttr = 0;
                            shouldTint = false;
                        }
                        alpha = -1;
                    }
                }
            } else {
                alpha = -1;
            }
            if (shouldTint) {
                Drawable target;
                if (DrawableUtils.canSafelyMutate(drawable)) {
                    target = drawable.mutate();
                } else {
                    target = drawable;
                }
                int themeColor = ThemeUtils.getThemeColor(context, colorAttr);
                PorterDuffColorFilter filter;
                // Holds the TintModes class lock on top of the DrawableManager class lock that the
                // static lookup takes.
                synchronized (TintModes.class) {
                    filter = getPorterDuffColorFilter(themeColor, mode);
                }
                target.setColorFilter(filter);
                if (alpha != -1) {
                    target.setAlpha(alpha);
                }
            }
        }
        return drawable;
    }
}
