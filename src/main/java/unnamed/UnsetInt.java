/*
 * IntValue subclass whose shared NONE instance holds -1.
 */
package unnamed;

public final class UnsetInt extends IntValue {
    public static final UnsetInt NONE = new UnsetInt(-1);

    public UnsetInt(int value) {
        super(value);
    }
}
