package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Game data: the item and sprite definitions and image caches from the server, and the saved
 * records they are kept in.
 */
public final class ItemFactory {
    /** Item definitions by the decimal string of their id. */
    public static Hashtable itemTemplates = new Hashtable();
    /**
     * Keyed by the decimal string of the id, like itemTemplates.
     */
    public static Hashtable segmentImages = new Hashtable();
    public static Hashtable iconImages = new Hashtable();
    public static Vector spriteTemplates = new Vector();
    public static Vector effects = new Vector();
    public static Vector guilds = new Vector();
    public static ItemTemplate[] templates = new ItemTemplate[0];
    public static int dataVersion;
    public static int pendingRoomId = -1;

    /**
     * Item definitions: each is a short id, a label, a short sprite id, a short frame index and
     * a short state.
     */
    public static Vector parseItems(byte[] data, boolean register) throws IOException {
        Vector items = new Vector();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // Records are read until the data runs out. A cut-off last record throws, but items
        // registered before it stay in itemTemplates.
        while (in.available() > 0) {
            // Every definition parsed here is a plain ItemSprite.
            ItemTemplate item = new ItemSprite();
            item.id = in.readShort();
            item.label = in.readUTF();
            item.spriteId = in.readShort();
            item.frameIndex = in.readShort();
            item.state = in.readShort();
            if (register)
                itemTemplates.put("" + item.id, item);
            items.addElement(item);
        }
        return items;
    }

    /** The sprite frames that animated items (Monster) draw, by index. */
    public static SpriteFrame[] frames = new SpriteFrame[0];

    /** The first of the worn items (ItemSlot) that is an animated item of the given kind, or null. */
    public static ItemTemplate getItem(Vector slots, int kind) {
        for (int i = 0; i < slots.size(); i++) {
            // A slot whose id has no definition gives null, which is not a Monster, so it is
            // skipped.
            ItemTemplate item = getItem(((ItemSlot) slots.elementAt(i)).id);
            if (item instanceof Monster && ((Monster) item).kind == kind)
                return item;
        }
        return null;
    }

    /** An item's name as lists show it. */
    public static String describe(ItemTemplate item) {
        return item.label;
    }

    /** What an item is worth: its price. */
    public static String describeDetail(ItemTemplate item) {
        return main.MainCanvas.formatPrice(item.prices[0], item.prices[1], true);
    }

    public static ItemTemplate getItem(short id) {
        // Null for an id with no definition.
        return (ItemTemplate) itemTemplates.get("" + id);
    }

    /** Draws an image at (x, y) by the anchor; a missing image draws nothing. */
    public static void drawCentered(javax.microedition.lcdui.Graphics g, javax.microedition.lcdui.Image image, int x, int y, int anchor) {
        if (image != null)
            g.drawImage(image, x, y, anchor);
    }

    public static ImageRegion getImageRegion(short id) {
        ImageRegion region = (ImageRegion) segmentImages.get("" + id);
        // An unknown id gives an empty region (no image, id -1), never null.
        return region != null ? region : new ImageRegion(null);
    }

    /** The sheet image with this id (a segment image from the server). */
    public static ImageRegion getSheet(int id) {
        // The id is cut to a short, so 70000 looks up 4464.
        return getImageRegion((short) id);
    }

    /** Draws part of a sheet; the part's rectangle is in unscaled units. */
    public static void drawRegion(javax.microedition.lcdui.Graphics g, short sheetId, short x, short y, short width, short height, int dx, int dy, int transform) {
        ImageRegion sheet = getSheet(sheetId);
        if (sheet.image != null)
            g.drawRegion(sheet.image, x * Layout.scale, y * Layout.scale, width * Layout.scale, height * Layout.scale, transform, dx, dy, 0);
    }

    /** The sprite frame of an item's picture. */
    public static SpriteFrame getFrame(short id) {
        ItemTemplate item = getItem(id);
        // An unknown item, or a frame index outside frames, gives a fresh empty frame.
        return item != null && item.frameIndex >= 0 && item.frameIndex < frames.length ? frames[item.frameIndex] : new SpriteFrame();
    }

    public static void drawItem(javax.microedition.lcdui.Graphics g, int id, int x, int y, int anchor) {
        ItemTemplate item = getItem((short) id);
        if (item != null)
            item.draw(g, x, y, anchor);
    }

    public static Animation getAnimation(short id) {
        // The first animation with the id wins. Null if none has it.
        for (int i = 0; i < spriteTemplates.size(); i++)
            if (((Animation) spriteTemplates.elementAt(i)).id == id)
                return (Animation) spriteTemplates.elementAt(i);
        return null;
    }

    public static EffectData findEffect(short id) {
        for (int i = 0; i < effects.size(); i++)
            if (((EffectData) effects.elementAt(i)).id == id)
                return (EffectData) effects.elementAt(i);
        return null;
    }

    public static void setGuilds(Vector list) {
        // Keeps the given vector itself; later changes to it show here.
        guilds = list;
    }

    /** Forgets the definitions and images of the previous server. */
    public static void resetCache() {
        // guilds, templates, frames and dataVersion are left as they are.
        itemTemplates = new Hashtable();
        segmentImages = new Hashtable();
        iconImages = new Hashtable();
        spriteTemplates = new Vector();
        effects = new Vector();
    }

    /** The saved record as a stream, or null if absent. */
    public static DataInputStream open(String name) {
        byte[] data = MathUtil.read(name);
        return data == null ? null : new DataInputStream(new ByteArrayInputStream(data));
    }

    public static void remove(String name) {
        try {
            // A missing store and any other error are ignored.
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
        }
    }

    /** Deletes every record store of the game. */
    public static void clearAll() {
        // listRecordStores gives null when there are no stores, which the loop allows for.
        String[] names = RecordStore.listRecordStores();
        for (int i = 0; names != null && i < names.length; i++)
            remove(names[i]);
    }
}
