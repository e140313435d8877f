package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An entry of the farm shop: an animal (Catalog.livestock, with its product and output) or a
 * recipe for the kitchen (Catalog.shopEntries). price[0] is in money, price[1] in the second
 * currency.
 */
public class ShopEntry {
    public int id;
    public String name;
    public int level;
    public int[] price = new int[2];
    /**
     * Starts as an empty string rather than null, so it can be drawn or joined before one is set.
     */
    public String description = "";
    public Image image;
    public int stat;
    public boolean hasProduct;
    public int productId;
    public int output;

    public void draw(Graphics g, int frame, int x, int y, int anchor) {
        // The icon is looked up in Catalog by id alone, so entries with the same id look the same.
        Catalog.drawIcon(g, id, x, y, anchor);
    }
}
