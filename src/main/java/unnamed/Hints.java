package unnamed;

/**
 * Hints shown to the player: the footer of the shop's info panel.
 */
public final class Hints {
    /** The hint that map 25's tutorial starts with; none while null. */
    public static String current;

    /** The line under a shop entry's info: how to buy it. */
    public static String footer() {
        // Every shop entry gets this same line from the game strings.
        return GameStrings.buyHint;
    }
}
