package unnamed;

import java.util.Vector;

/**
 * The panel of the lobby's entries; count is how many it holds.
 */
public final class MenuPanel {
    private static MenuPanel instance;
    public Vector entries = new Vector();
    public int count;

    public static MenuPanel getInstance() {
        if (instance == null)
            instance = new MenuPanel();
        return instance;
    }

    public void clear() {
        entries.removeAllElements();
    }

    /**
     * Unlike clear, this also zeroes count; after a clear alone, count can differ from
     * entries.size().
     */
    public void reset() {
        clear();
        count = 0;
    }
}
