package unnamed;

/**
 * Layout metrics shared by the screens, set by the canvas from the font and screen size.
 */
public final class Layout {
    public static int rows = 1;
    public static int lineHeight = 12;
    public static int margin = 4;
    /**
     * Turns sheet coordinates into image pixels in ItemFactory.drawRegion.
     */
    public static int scale = 1;
    public static int titleBarHeight = 16;
    public static int padding = 2;
    public static int menuMargin = 4;
    /** The space between a list box's tab strip and its rows; the height of an item's icon in a list row. */
    public static int gap = 4;
    public static int iconOffset = 16;
}
