package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The definition of a thing of the farm: crops (ids below 50), animals and their supplies (50
 * to 99; kind 1 and 2 name a supply by its animal), tools and dishes (100 up). price is in money,
 * altPrice in the second currency.
 */
public class Product {
    public int id;
    public String name;
    public int kind;
    public int price;
    public int altPrice;
    public int iconId;
    public Image icon;

    /**
     * Draws by iconId with anchor 3; the other draw takes the anchor from the caller.
     */
    public void draw(Graphics g, int x, int y) {
        Catalog.drawIcon(g, iconId, x, y, 3);
    }

    /** The icon; the things have no frames of their own, so every frame is the icon. */
    public void draw(Graphics g, int frame, int x, int y, int anchor) {
        Catalog.drawIcon(g, iconId, x, y, anchor);
    }
}
