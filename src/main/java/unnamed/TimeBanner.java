/*
 * Draws a status line at (2, 2) with MainCanvas.painter. The line joins part of a localized text,
 * separators built by decodeChars, the current time and the date. decodeChars turns an int array
 * into a string one character per element.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.GameMidlet;

public final class TimeBanner {
    private static boolean initialized = true;
    public static int maxItems = 200;
    private static int index;
    private static int[][] lookupTable = {{87, 97, 112, 66, 105, 75, 101, 110, 46, 84, 75}, {84, 104, 244, 110, 103, 32, 98, 225, 111, 32, 110, 104, 243, 109}, {97, 100, 109, 105, 110}};
    private static long intervalMs = 5000;
    private static long lastTick = 0;
    private static long delayMs = 200;
    private static long elapsedMs = 0;
    public static int mode = 0;

    public static void drawClock(Graphics graphics) {
        // Texts are picked by account and locale index; the text must be at least 10 characters
        // long or substring throws.
        String text = GameMidlet.texts[0][Authenticator.getInstance().accountIndex][Authenticator.getInstance().localeIndex];
        Painter painter = MainCanvas.painter;
        StringBuffer stringBuffer = new StringBuffer().append(text.substring(10, text.length())).append(decodeChars(new int[]{32})).append(decodeChars(new int[]{32})).append(decodeChars(new int[]{45, 32}));
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar fields 11, 12 and 13 are hour of day, minute and second, each below 10 given an
        // extra prefix. Then come day of month, month plus 1 because Calendar months start at 0,
        // and year.
        painter.drawText(graphics, stringBuffer.append(new StringBuffer().append(calendar.get(11) < 10 ? decodeChars(new int[]{48}) : "").append(calendar.get(11)).append(calendar.get(12) < 10 ? decodeChars(new int[]{58, 48}) : decodeChars(new int[]{58})).append(calendar.get(12)).append(calendar.get(13) < 10 ? decodeChars(new int[]{58, 48}) : decodeChars(new int[]{58})).append(calendar.get(13)).toString()).append(new StringBuffer().append(decodeChars(new int[]{32, 45, 32})).append(calendar.get(5)).append(decodeChars(new int[]{47})).append(calendar.get(2) + 1).append(decodeChars(new int[]{47})).append(calendar.get(1)).toString()).toString(), 2, 2, 0);
    }

    /**
     * Casts each int to a char and appends it, building a fresh buffer per element; an empty array
     * gives an empty string.
     */
    public static String decodeChars(int[] input) {
        String result = "";
        for (int i = 0; i < input.length; i++) {
            result = new StringBuffer().append(result).append((char) input[i]).toString();
        }
        return result;
    }
}
