package unnamed;

/**
 * Where table chat shows while a round is played: 0 puts the bubbles at the top (others) and
 * the bottom (own line) of the screen, any other value over the seats.
 */
public final class ChatSettings {
    /**
     * Static with the Java default of 0, so bubbles start at the top and bottom.
     */
    public static int bubbleMode;
}
