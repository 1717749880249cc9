/*
 * Holds values in a public HashMap; set replaces any earlier value under the same key instance.
 */
package unnamed;

import java.util.HashMap;

/**
 * Setting values by key.
 */
public final class SettingsStore {
    public final HashMap values = new HashMap();

    public void set(SettingKey key, Object value) {
        this.values.put(key, value);
    }
}
