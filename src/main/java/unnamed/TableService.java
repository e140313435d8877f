package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends the requests of the card table ("Casino"): one frame of type TABLE each, an operation
 * byte first, then its fields.
 */
public final class TableService {
    /**
     * Every request of this class goes out as one frame of this type.
     */
    public static final int TABLE = 73;
    /**
     * The operation byte that follows the type; the server reads the fields that follow by it.
     */
    public static final byte LEAVE = 0, ROOM = 1, CHAT = 2, KICK = 3, BET_TYPE = 4, START = 5, READY = 6, BET = 7, PASSWORD = 8, JOIN = 9;

    private static TableService instance;
    private DataOutputStream out;

    public static TableService getInstance() {
        if (instance == null)
            instance = new TableService();
        return instance;
    }

    /**
     * Starts a new frame and keeps it in out, so a caller can append more fields after the op
     * byte.
     */
    private DataOutputStream begin(byte op) throws IOException {
        out = Network.getInstance().startRequest(TABLE);
        out.writeByte(op);
        return out;
    }

    private void send() {
        Network.getInstance().send();
    }

    /** Leaves the table the player sits at. */
    public void leave() {
        // send() is called whether or not the writes threw.
        try {
            begin(LEAVE);
        } catch (IOException e) {
        }
        send();
    }

    /** Asks for the tables of a room. */
    public void requestRoom(byte room) {
        try {
            begin(ROOM).writeByte(room);
        } catch (IOException e) {
        }
        send();
    }

    /** Takes a seat at a table of a room; password is "" for an open table. */
    public void join(byte room, byte table, String password) {
        try {
            // Field order is room, table, password. writeUTF throws on null, hence "" for an open
            // table.
            begin(JOIN).writeByte(room);
            out.writeByte(table);
            out.writeUTF(password);
        } catch (IOException e) {
        }
        send();
    }

    public void sendChat(String text) {
        try {
            begin(CHAT).writeUTF(text);
        } catch (IOException e) {
        }
        send();
    }

    public void kick(int userId) {
        try {
            // The user id goes as four bytes, high byte first.
            begin(KICK).writeInt(userId);
        } catch (IOException e) {
        }
        send();
    }

    public void setBetType(int type) {
        try {
            // writeByte keeps only the low 8 bits of type.
            begin(BET_TYPE).writeByte(type);
        } catch (IOException e) {
        }
        send();
    }

    public void startGame() {
        try {
            begin(START);
        } catch (IOException e) {
        }
        send();
    }

    public void setReady(boolean ready) {
        try {
            begin(READY).writeBoolean(ready);
        } catch (IOException e) {
        }
        send();
    }

    public void setBet(int bet) {
        try {
            // The bet goes as four bytes, high byte first.
            begin(BET).writeInt(bet);
        } catch (IOException e) {
        }
        send();
    }

    public void setPassword(String password) {
        try {
            begin(PASSWORD).writeUTF(password);
        } catch (IOException e) {
        }
        send();
    }
}
