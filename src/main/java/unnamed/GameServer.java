package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends the farm requests. The tasks send from their own threads, so each request is written
 * whole under the Network's lock.
 */
public final class GameServer {
    /**
     * Request types shared with the server. Each request's body is the values its method writes,
     * in that order.
     */
    public static final int FARM_ACTION = 120;
    public static final int PLANT = 121;
    public static final int CRAFT = 122;
    public static final int BUY = 123;

    private static GameServer instance;

    public static GameServer getInstance() {
        if (instance == null)
            instance = new GameServer();
        return instance;
    }

    /**
     * Uses an item on plot index of the owner's farm, or on its pen of that slotId (the items of
     * the pens, 116 to 121); 100 harvests the plot.
     */
    public void sendSlotAction(int ownerId, int index, int itemId) {
        // Three ints, so the body is 12 bytes: owner, index, item.
        send(FARM_ACTION, new int[] { ownerId, index, itemId });
    }

    /** Plants seedId on the plot; -1 clears it. */
    public void sendMove(int ownerId, int plot, int seedId) {
        send(PLANT, new int[] { ownerId, plot, seedId });
    }

    /** Plants the seed on the plot the farm screen's cursor is on. */
    public void plant(short seedId) {
        // Goes to the plot under the farm screen's cursor on the farm last read, so the owner and
        // cursor must still match the farm shown.
        sendMove(GameState.ownerId, GameState.selectedPlot, seedId);
    }

    public void startCraft(int recipeId) {
        send(CRAFT, new int[] { recipeId });
    }

    /** Buys qty of the item, paid in money (mode 1) or in the second currency (mode 2). */
    public void buyItem(short id, byte qty, int mode) {
        Network net = Network.getInstance();
        // Holding the lock from startRequest to send keeps a task thread from writing its request
        // into the middle of this one.
        synchronized (net) {
            DataOutputStream out = net.startRequest(BUY);
            try {
                // This body is 4 bytes (short id, byte qty, byte mode), unlike the int bodies of
                // send.
                out.writeShort(id);
                out.writeByte(qty);
                out.writeByte(mode);
            } catch (IOException e) {
            }
            net.send();
        }
    }

    /**
     * Each value is written with writeInt as 4 big-endian bytes, so n values make a 4n-byte body.
     */
    private void send(int type, int[] values) {
        Network net = Network.getInstance();
        synchronized (net) {
            DataOutputStream out = net.startRequest(type);
            try {
                for (int i = 0; i < values.length; i++)
                    out.writeInt(values[i]);
            } catch (IOException e) {
            }
            // Sent inside the lock so the next request can only start once this one has gone out.
            net.send();
        }
    }
}
