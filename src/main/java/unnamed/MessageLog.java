package unnamed;

import java.util.Vector;

/**
 * The chat lines of the table, oldest first, as "name: text".
 */
public final class MessageLog {
    private static MessageLog instance;
    public Vector lines = new Vector();

    public static MessageLog getInstance() {
        if (instance == null)
            instance = new MessageLog();
        return instance;
    }

    public void add(String name, String text) {
        // Lines are stored already joined and only grow; clear is the one way to drop them.
        lines.addElement(name + ": " + text);
    }

    public void clear() {
        lines.removeAllElements();
    }
}
