package unnamed;

/**
 * Texts of the server's offers: the two markers looked for in a server text, the accept
 * label, the menu title and the question's ending.
 */
public final class PromptStrings {
    /**
     * Kept in the order the class comment lists.
     */
    public static String[] texts = { "quà", "Nhận", "Quà tặng", "mời", "?" };
}
