package unnamed;

/**
 * A callback run when a menu item or soft key is chosen.
 */
public interface Action {
    /**
     * This takes no arguments and returns nothing; the item that owns it gives it all it uses.
     */
    void execute();
}
