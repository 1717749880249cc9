package unnamed;

/**
 * The one value of a call that gives nothing back.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    /**
     * With a private constructor, INSTANCE is the only Unit, so identity comparison works.
     */
    private Unit() {}
}
