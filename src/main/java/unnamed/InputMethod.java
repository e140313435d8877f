package unnamed;

/**
 * Vietnamese typing: Telex (0) or VNI (1) turn a letter typed after a vowel into its mark or
 * tone; English (2) and off (3) type letters as they are.
 */
public final class InputMethod {
    /**
     * 0 Telex, 1 VNI, 2 English, 3 off. compose only acts on 0 and 1.
     */
    public static int mode = 0;

    private static final String[] TONES = { "aáàảãạ", "ăắằẳẵặ", "âấầẩẫậ", "eéèẻẽẹ", "êếềểễệ", "iíìỉĩị", "oóòỏõọ", "ôốồổỗộ",
            "ơớờởỡợ", "uúùủũụ", "ưứừửữự", "yýỳỷỹỵ" };
    /** Marks: the letter typed, the letter before it, the result. */
    private static final String[] TELEX = { "aaâ", "awă", "eeê", "ooô", "owơ", "uwư", "ddđ" };
    /**
     * In these rows the key comes first and the letter before it second, so 6 typed after a gives
     * â.
     */
    private static final String[] VNI = { "6aâ", "8aă", "6eê", "6oô", "7oơ", "7uư", "9dđ" };

    public static void select(int method) {
        mode = method;
    }

    /** Applies c to the end of text as a mark or tone; false when c is to be typed as it is. */
    public static boolean compose(StringBuffer text, char c) {
        if (mode > 1 || text.length() == 0)
            return false;
        char last = text.charAt(text.length() - 1);
        String[] marks = mode == 0 ? TELEX : VNI;
        for (int i = 0; i < marks.length; i++) {
            String m = marks[i];
            // Telex rows are matched as last letter, then key: o followed by w turns the o into ơ.
            if (mode == 0 ? (m.charAt(1) == c && m.charAt(0) == last) : (m.charAt(0) == c && m.charAt(1) == last)) {
                text.setCharAt(text.length() - 1, m.charAt(2));
                return true;
            }
        }
        // Index 0 is a space, so 0 or -1 means c is not a tone key. Keys 1..5 pick the column of a
        // TONES row: Telex s is 1, so a becomes á.
        int tone = (mode == 0 ? " sfrxj" : " 12345").indexOf(c);
        if (tone <= 0)
            return false;
        // Walks back from the end to the last space, so only the current word is toned.
        for (int p = text.length() - 1; p >= 0 && text.charAt(p) != ' '; p--) {
            int v = row(text.charAt(p));
            if (v >= 0) {
                // A word that ends in two vowels takes the tone on the first (chào, mùa), unless the
                // last has a mark (thuế) or the first is the u of qu or the i of gi (quá, giá).
                int w = p > 0 ? row(text.charAt(p - 1)) : -1;
                if (p == text.length() - 1 && w >= 0 && "aeiouy".indexOf(TONES[v].charAt(0)) >= 0
                        && (p < 2 || "qugi".indexOf("" + text.charAt(p - 2) + TONES[w].charAt(0)) < 0)) {
                    p--;
                    v = w;
                }
                // A vowel that already has a tone is retoned, because row finds every form in its
                // row.
                text.setCharAt(p, TONES[v].charAt(tone));
                return true;
            }
        }
        return false;
    }

    /** The row of TONES that holds the vowel c, or -1. */
    private static int row(char c) {
        // The search covers every toned and marked form, so an already toned vowel still finds its
        // row.
        for (int v = 0; v < TONES.length; v++)
            if (TONES[v].indexOf(c) >= 0)
                return v;
        return -1;
    }
}
