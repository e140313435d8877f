package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The items to give another player (packet 101), shown as a grid of item cells: the one selected
 * shows its description, price and the player's money; choosing one gives it (SendItemAction).
 */
final class GiftList {
    /** Server packet: u title; b n; n x {s id; u name; i price; b count}. */
    static final int PACKET = 101;

    static void show(PacketReader reader) {
        DataInputStream in = reader.getInput();
        try {
            String title = in.readUTF();
            Vector cells = new Vector();
            // The count is a signed byte, so at most 127 items are read.
            for (int i = in.readByte(); i > 0; i--) {
                ProfileData item = new ProfileData(in.readShort(), in.readUTF());
                // The item's icon uses its own id.
                item.iconId = item.id;
                item.prices[0] = in.readInt();
                item.amount = in.readByte();
                item.description = item.name + " x" + item.amount;
                // cells.size() is read before the add, so each cell's index is its position.
                cells.addElement(new ItemEntry(item.name, new SendItemAction(item), item, cells.size()));
            }
            GridScreen.getInstance().show(title, cells);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
