package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Applies an item list's option (its mode, from the server) to the item in a row of that list:
 * the server does what the option means and answers.
 */
final class ItemOptionAction implements Action {
    private final int mode;
    private final int kind;
    private final int index;

    ItemOptionAction(int mode, int kind, int index) {
        this.mode = mode;
        this.kind = kind;
        this.index = index;
    }

    public void execute() {
        // Packet: byte mode, byte kind, short index. writeByte keeps only the low 8 bits, so a
        // mode of 300 is sent as 44.
        DataOutputStream out = Network.getInstance().startRequest(Network.ITEM_OPTION);
        try {
            out.writeByte(mode);
            out.writeByte(kind);
            out.writeShort(index);
        } catch (IOException e) {
        }
        // Sent even when a write above failed.
        Network.getInstance().send();
    }
}
