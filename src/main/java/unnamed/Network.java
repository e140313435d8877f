package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes the requests to the game server, one frame each; a request method holds the writer
 * until its frame is sent, since tasks send from their own threads. Where the caller gives the request's
 * number it is the frame type; the other requests have their type named here.
 */
public final class Network {
    /**
     * These numbers are for requests sent. Incoming packets number their own types, which also use
     * 90-98 (MiniGameHandler).
     */
    public static final int CLIENT_ID = 101;
    public static final int LOGIN = 102;
    public static final int INIT = 103;
    public static final int PLAYER_ID = 104;
    public static final int MOVE = 105;
    public static final int GO_TO = 106;
    public static final int CHAT = 107;
    public static final int REQUEST = 108;
    public static final int NAME = 109;
    public static final int CHOICE = 110;
    public static final int ITEM_SELECT = 111;
    public static final int CODE = 112;
    public static final int RANK = 113;
    public static final int LINKS = 114;
    public static final int CLAN = 100;
    /** An emote, a pose, an action on another player (Game.performAction, Game.sendCommand, Navigator.sendAction). */
    public static final int EMOTE = 116;
    public static final int POSE = 117;
    public static final int PLAYER_ACTION = 118;
    /** Fishing: the end of the player's turn, the keys it pressed (Navigator); a lucky-wheel spin. */
    public static final int TURN_END = 70;
    public static final int INPUTS = 71;
    public static final int SPIN = 72;
    /**
     * Friends, top ten, items and trade: a server list (the code of a -81 list: byte list, int row,
     * byte option), a profile, a private message, the mailbox, the inventory, the use of an item,
     * an option of an item list, an item given, the player to give items to, a trade.
     */
    public static final int LIST = 90;
    public static final int PROFILE = 91;
    public static final int MESSAGE = 92;
    public static final int MAILBOX = 93;
    public static final int INVENTORY = 94;
    public static final int USE_ITEM = 95;
    public static final int ITEM_OPTION = 96;
    public static final int GIVE_ITEMS = 97;
    public static final int GIVE_TO = 98;
    public static final int TRADE = 99;

    private static Network instance;
    /**
     * The request being built. startRequest replaces all three, so only one request is open at a
     * time.
     */
    private int type;
    private ByteArrayOutputStream bytes;
    private DataOutputStream out;

    public static Network getInstance() {
        if (instance == null)
            instance = new Network();
        return instance;
    }

    /** A spin of the lucky wheel (the item used) with its charge, 0 to 180. */
    public synchronized void sendSpinResult(short itemId, int charge) {
        try {
            // The short item id first, then the charge as an int.
            startRequest(SPIN).writeShort(itemId);
            out.writeInt(charge);
        } catch (IOException e) {
        }
        send();
    }

    /** Starts a request of the given type; addParam adds to it and send sends it. */
    public DataOutputStream startRequest(int type) {
        // Starting a request drops any unsent one.
        this.type = type;
        bytes = new ByteArrayOutputStream();
        out = new DataOutputStream(bytes);
        return out;
    }

    /**
     * Uses writeUTF's two-byte length prefix. A text over 65535 encoded bytes throws inside and is
     * left out.
     */
    public void addParam(String value) {
        try {
            out.writeUTF(value);
        } catch (IOException e) {
        }
    }

    public void send() {
        // Neither type nor bytes are reset, so a second send repeats the same request.
        Session.getInstance().send(type, bytes.toByteArray());
    }

    /** A command with no data, or with a text. */
    public synchronized void sendCommand(int code, Object arg) {
        startRequest(code);
        // null sends the bare type; any other argument goes as its toString text.
        if (arg != null)
            addParam(arg.toString());
        send();
    }

    public synchronized void sendCommand(int code) {
        sendCommand(code, null);
    }

    public synchronized void sendClientId(int id) {
        sendInt(CLIENT_ID, id);
    }

    public synchronized void login(String name, String password, String version) {
        // Three texts in this order: name, password, version.
        startRequest(LOGIN);
        addParam(name);
        addParam(password);
        addParam(version);
        send();
    }

    /** Asks for the world after login. */
    public synchronized void sendInit() {
        sendCommand(INIT);
    }

    public synchronized void sendPlayerId(int id) {
        sendInt(PLAYER_ID, id);
    }

    /** Asks for the data or action with this id. */
    public synchronized void sendRequest(int id) {
        sendInt(REQUEST, id);
    }

    public synchronized void sendText(byte channel, String text) {
        try {
            // The channel byte comes before the text.
            startRequest(CHAT).writeByte(channel);
        } catch (IOException e) {
        }
        addParam(text);
        send();
    }

    /** Picks an item or an NPC by its id. */
    public synchronized void sendItemSelect(int id) {
        sendInt(ITEM_SELECT, id);
    }

    /** A numbered request to the server (4: the fish trader). */
    public synchronized void sendCode(int code) {
        sendInt(CODE, code);
    }

    /** The local player's new place and facing. */
    public synchronized void sendMove(int x, int y, int dir) {
        // x and y are written as shorts, so values outside -32768..32767 wrap. dir is a single
        // byte.
        DataOutputStream out = startRequest(MOVE);
        try {
            out.writeShort(x);
            out.writeShort(y);
            out.writeByte(dir);
        } catch (IOException e) {
        }
        send();
    }

    /** A request of a server list (the list's code): its list, the row chosen and the option (-1 the list itself). */
    public synchronized void send(int code, byte list, int row, byte option) {
        // Six bytes after the type: byte list, int row, byte option.
        DataOutputStream out = startRequest(code);
        try {
            out.writeByte(list);
            out.writeInt(row);
            out.writeByte(option);
        } catch (IOException e) {
        }
        send();
    }

    /** A trade offered to the named player: the item (its name or id) given. */
    public synchronized void sendTrade(String player, String item) {
        startRequest(TRADE);
        addParam(player);
        addParam(item);
        send();
    }

    /**
     * Used by every single-int request: the type, then four bytes.
     */
    private synchronized void sendInt(int type, int value) {
        try {
            startRequest(type).writeInt(value);
        } catch (IOException e) {
        }
        send();
    }
}
