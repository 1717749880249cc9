/*
 * Names a setting; since equals is not overridden, HashMap keys match by identity.
 */
package unnamed;

public final class SettingKey {
    public final String name;

    public SettingKey(String name) {
        this.name = name;
    }
}
