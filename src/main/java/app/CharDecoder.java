package app;

/**
 * Decoder of the game's hidden strings. Hidden strings stay hidden in this build: every call
 * yields an empty string.
 */
public class CharDecoder {

	/**
	 * Every call returns an empty string whatever codes holds, null included.
	 */
	public static final CharDecoder instance = new CharDecoder();

	public static String decode(char[] codes) {
		return "";
	}
}
