package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Small helpers: arithmetic, random numbers and the record stores (one record per store).
 */
public final class MathUtil {
    private static final Random random = new Random();

    public static int abs(int n) {
        return n < 0 ? -n : n;
    }

    /** A number from 0 to n - 1. */
    public static int random(int n) {
        return (random.nextInt() >>> 1) % n;
    }

    /** An image from PNG bytes, or a 1x1 blank one if they are not an image. */
    public static Image createImage(byte[] data) {
        try {
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return Image.createImage(1, 1);
        }
    }

    /** Replaces the store's content with data. */
    public static void saveBytes(String name, byte[] data) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() == 0)
                store.addRecord(data, 0, data.length);
            else
                store.setRecord(store.getNextRecordID() - 1, data, 0, data.length);
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /** The store's content, or null if there is none. */
    public static byte[] read(String name) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, false);
            byte[] data = store.getNumRecords() == 0 ? null : store.getRecord(store.getNextRecordID() - 1);
            store.closeRecordStore();
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
