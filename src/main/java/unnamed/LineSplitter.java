/*
 * Splits text at each newline character into a Vector of strings, leaving out empty pieces.
 */
package unnamed;

import java.util.Vector;

class LineSplitter
{
    public static Vector splitLines(final String s) {
        final Vector result = new Vector();
        final StringBuffer buf = new StringBuffer();
        for (int i = 0; i < s.length(); ++i) {
            char c;
            if ((c = s.charAt(i)) == '\n') {
                // Empty pieces are skipped, so a line "a", a blank line and a line "b" give two
                // entries, not three.
                if (buf.length() > 0) {
                    result.addElement(buf.toString());
                }
                // Clearing the buffer keeps it for reuse for the next piece instead of allocating
                // a new one.
                buf.setLength(0);
            }
            else {
                buf.append(c);
            }
        }
        // Keeps a last piece that has no newline after it.
        if (buf.length() > 0) {
            result.addElement(buf.toString());
        }
        return result;
    }
}
