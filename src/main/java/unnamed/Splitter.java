package unnamed;

import java.util.Vector;

/**
 * Splits a text at each separator; empty pieces are kept, so "" gives one empty piece.
 */
final class Splitter {
    public static Vector split(String s, char separator) {
        Vector pieces = new Vector();
        int start = 0;
        // Each search starts after the last separator, so adjacent separators give an empty piece:
        // "a,,b" gives "a", "", "b".
        for (int i = s.indexOf(separator); i >= 0; i = s.indexOf(separator, start)) {
            pieces.addElement(s.substring(start, i));
            start = i + 1;
        }
        // The tail is always added, so n separators always give n + 1 pieces.
        pieces.addElement(s.substring(start));
        return pieces;
    }
}
