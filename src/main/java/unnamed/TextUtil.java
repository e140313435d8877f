package unnamed;

/**
 * Text helpers. Hidden strings stay hidden in this build: fromCharCodes yields an empty string.
 */
public final class TextUtil {
    public static String fromCharCodes(int[] codes) {
        // codes is not read, so any array, or null, is accepted.
        return "";
    }
}
