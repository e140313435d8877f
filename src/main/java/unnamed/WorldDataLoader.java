package unnamed;

import java.util.Hashtable;

/**
 * Named values of the world the server sends (names and values by id); busy while a player
 * menu is open.
 */
public final class WorldDataLoader {
    public static boolean busy;
    public Hashtable names = new Hashtable();
    public Hashtable values = new Hashtable();

    public void load(int id, byte kind, String[] names, short[] values) {
        // Keyed by the id as text (7 becomes "7"); loading the same id again replaces both tables.
        this.names.put("" + id, names);
        this.values.put("" + id, values);
    }
}
