package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The farm's catalog from the server: the things of the farm (Product), the kitchen's recipes,
 * the animals and recipes the farm shop sells, and the tools used on the plots.
 */
public final class Catalog {
    /** -1 until a catalog entry is picked; entering the farm asks for its data while it is -1. */
    public static int selectedId = -1;
    public static Hashtable products = new Hashtable();
    public static Vector recipes = new Vector();
    public static ShopEntry[] livestock = new ShopEntry[0];
    public static ShopEntry[] shopEntries = new ShopEntry[0];
    /** The things the farm shop sells (ProfileData): the tools, 111 to 114 first, feed and seeds. */
    public static Vector itemDefs = new Vector();
    private static Image blank;

    /** Forgets the catalog of the previous session. */
    public static void reset() {
        selectedId = -1;
        products = new Hashtable();
        recipes = new Vector();
        livestock = new ShopEntry[0];
        shopEntries = new ShopEntry[0];
        itemDefs = new Vector();
    }

    /**
     * The catalog packet: s n; n x {s id; u name; b kind; i price; i altPrice; s iconId}; b n; n x
     * {s id; u name; b minutes; s productId; b k; k x {s id; b amount}}; then the livestock and the
     * recipes for sale, b n; n x {s id; u name; b level; i price; i altPrice; u description;
     * s stat; s productId; s output} (productId -1: none); then b n; n x {s id} of the things sold.
     */
    public static void read(DataInputStream in) throws IOException {
        // The old catalog is dropped first, so a read that fails partway holds no entries of the
        // previous session.
        reset();
        for (int n = in.readShort(); n > 0; n--) {
            Product p = new Product();
            p.id = in.readShort();
            p.name = in.readUTF();
            p.kind = in.readByte();
            p.price = in.readInt();
            p.altPrice = in.readInt();
            p.iconId = in.readShort();
            // An unknown icon id gives the shared blank image, so every product has an icon.
            p.icon = getIcon(p.iconId).image;
            // Keyed by the id as a string, so id 12 is stored under "12". A repeated id replaces
            // the earlier product.
            products.put("" + p.id, p);
        }
        // The count is a signed byte, so 0 to 127 recipes. A larger value reads as negative and
        // reads none.
        for (int n = in.readByte(); n > 0; n--) {
            Recipe r = new Recipe();
            r.id = in.readShort();
            r.name = in.readUTF();
            r.minutes = in.readByte();
            r.productId = in.readShort();
            int k = in.readByte();
            // Ids and amounts are parallel arrays of the same length k.
            r.ingredientIds = new int[k];
            r.ingredientAmounts = new int[k];
            for (int i = 0; i < k; i++) {
                r.ingredientIds[i] = in.readShort();
                r.ingredientAmounts[i] = in.readByte();
            }
            recipes.addElement(r);
        }
        livestock = readEntries(in);
        shopEntries = readEntries(in);
        for (int n = in.readByte(); n > 0; n--) {
            int id = in.readShort();
            itemDefs.addElement(new ProfileData(id, GameState.getProduct(id).name));
        }
    }

    private static ShopEntry[] readEntries(DataInputStream in) throws IOException {
        // A negative count byte makes the array creation throw NegativeArraySizeException.
        ShopEntry[] entries = new ShopEntry[in.readByte()];
        for (int i = 0; i < entries.length; i++) {
            ShopEntry e = entries[i] = new ShopEntry();
            e.id = in.readShort();
            e.name = in.readUTF();
            e.level = in.readByte();
            e.price[0] = in.readInt();
            e.price[1] = in.readInt();
            e.description = in.readUTF();
            e.stat = in.readShort();
            e.productId = in.readShort();
            // A productId of -1 means the entry yields no product.
            e.hasProduct = e.productId != -1;
            e.output = in.readShort();
            // The image is looked up by the entry's own id, not by a separate icon id.
            e.image = getIcon(e.id).image;
        }
        return entries;
    }

    public static Recipe getRecipe(int id) {
        for (int i = 0; i < recipes.size(); i++)
            if (((Recipe) recipes.elementAt(i)).id == id)
                return (Recipe) recipes.elementAt(i);
        return null;
    }

    /** The icon the server sent for the id, else a blank one. */
    public static ImageRegion getIcon(int iconId) {
        ImageRegion icon = (ImageRegion) ItemFactory.iconImages.get("" + iconId);
        if (icon != null)
            return icon;
        // The blank image is made once and shared, and each call wraps it in a new ImageRegion. It
        // is 16 px times Layout.scale, for example 32 at scale 2.
        if (blank == null)
            blank = Image.createImage(16 * Layout.scale, 16 * Layout.scale);
        return new ImageRegion(blank);
    }

    public static void drawIcon(Graphics g, int iconId, int x, int y, int anchor) {
        ImageRegion icon = getIcon(iconId);
        g.drawImage(icon.image, x, y, anchor);
    }
}
