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

    /** sin of 0..90 degrees, times 1024. */
    private static final short[] SINES = new short[91];
    static {
        // Rounded to the nearest whole number: sin 30 gives 512 and sin 90 gives 1024.
        for (int d = 0; d <= 90; d++)
            SINES[d] = (short) Math.floor(Math.sin(Math.toRadians(d)) * 1024 + 0.5);
    }

    /** The index of an angle in degrees for sin and cos: the angle within 0..359. */
    public static int toAngleIndex(int degrees) {
        // The second % keeps negative angles in range: -90 gives (-90 + 360) % 360 = 270.
        return (degrees % 360 + 360) % 360;
    }

    /** sin of an angle index, times 1024. */
    public static int sin(int index) {
        index = toAngleIndex(index);
        // Each quadrant folds back onto 0..90: 150 uses SINES[30], and 200 gives -SINES[20].
        if (index <= 90)
            return SINES[index];
        if (index <= 180)
            return SINES[180 - index];
        if (index <= 270)
            return -SINES[index - 180];
        return -SINES[360 - index];
    }

    public static int cos(int index) {
        // The angle may pass 359 here; toAngleIndex in sin wraps it back.
        return sin(index + 90);
    }

    /** The angle in degrees (0..359) whose sin and cos point along (a, b): atan2(a, b). */
    public static int angle(int a, int b) {
        // Tries every whole degree and keeps the one whose (sin, cos) has the largest dot product
        // with (a, b). Ties keep the smaller degree, so (0, 0) gives 0.
        int best = 0;
        long most = Long.MIN_VALUE;
        for (int d = 0; d < 360; d++) {
            // In long, because a or b times 1024 can pass the int range.
            long along = (long) a * sin(d) + (long) b * cos(d);
            if (along > most) {
                most = along;
                best = d;
            }
        }
        return best;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        // The squares are taken in long. The root is truncated, so (0, 0) to (1, 1) gives 1.
        long dx = x2 - x1, dy = y2 - y1;
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    /** A number from 0 to n - 1. */
    public static int random(int n) {
        // The >>> 1 clears the sign bit, so the remainder is never negative. An n of 0 throws
        // ArithmeticException.
        return (random.nextInt() >>> 1) % n;
    }

    /** An image from PNG bytes, or a 1x1 blank one if they are not an image. */
    public static Image createImage(byte[] data) {
        try {
            // A null array also lands in the catch, since data.length throws first.
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return Image.createImage(1, 1);
        }
    }

    /** Replaces the store's content with data; false if the store could not be written. */
    public static boolean saveBytes(String name, byte[] data) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            // One record per store: the first save adds it, and later saves overwrite the newest
            // one, whose ID is the next ID minus one.
            if (store.getNumRecords() == 0)
                store.addRecord(data, 0, data.length);
            else
                store.setRecord(store.getNextRecordID() - 1, data, 0, data.length);
            store.closeRecordStore();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The store's content, or null if there is none. */
    public static byte[] read(String name) {
        try {
            // false: a store never saved is not created. The open throws instead, which gives
            // null.
            RecordStore store = RecordStore.openRecordStore(name, false);
            byte[] data = store.getNumRecords() == 0 ? null : store.getRecord(store.getNextRecordID() - 1);
            store.closeRecordStore();
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
