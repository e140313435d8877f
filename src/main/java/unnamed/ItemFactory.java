package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

/**
 * Game data: the item and sprite definitions and image caches from the server, and the saved
 * records they are kept in.
 */
public final class ItemFactory {

    /** The saved record as a stream, or null if absent. */
    public static DataInputStream open(String name) {
        byte[] data = MathUtil.read(name);
        return data == null ? null : new DataInputStream(new ByteArrayInputStream(data));
    }

    public static void remove(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
        }
    }

    /** Deletes every record store of the game. */
    public static void clearAll() {
        String[] names = RecordStore.listRecordStores();
        for (int i = 0; names != null && i < names.length; i++)
            remove(names[i]);
    }
}
