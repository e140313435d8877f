package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes the requests to the game server, one frame each. Where the caller gives the request's
 * number it is the frame type; the other requests have their type named here.
 */
public final class Network {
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

    private static Network instance;
    private int type;
    private ByteArrayOutputStream bytes;
    private DataOutputStream out;

    public static Network getInstance() {
        if (instance == null)
            instance = new Network();
        return instance;
    }

    /** Starts a request of the given type; addParam adds to it and send sends it. */
    public DataOutputStream startRequest(int type) {
        this.type = type;
        bytes = new ByteArrayOutputStream();
        out = new DataOutputStream(bytes);
        return out;
    }

    public void addParam(String value) {
        try {
            out.writeUTF(value);
        } catch (IOException e) {
        }
    }

    public void send() {
        Session.getInstance().send(type, bytes.toByteArray());
    }

    /** A command with no data, or with a text. */
    public void sendCommand(int code, Object arg) {
        startRequest(code);
        if (arg != null)
            addParam(arg.toString());
        send();
    }

    public void sendCommand(int code) {
        sendCommand(code, null);
    }

    public void sendClientId(int id) {
        sendInt(CLIENT_ID, id);
    }

    public void login(String name, String password, String version) {
        startRequest(LOGIN);
        addParam(name);
        addParam(password);
        addParam(version);
        send();
    }

    /** Asks for the world after login. */
    public void sendInit() {
        sendCommand(INIT);
    }

    public void sendPlayerId(int id) {
        sendInt(PLAYER_ID, id);
    }

    /** Asks for the data or action with this id. */
    public void sendRequest(int id) {
        sendInt(REQUEST, id);
    }

    public void sendText(byte channel, String text) {
        try {
            startRequest(CHAT).writeByte(channel);
        } catch (IOException e) {
        }
        addParam(text);
        send();
    }

    /** Picks an item or an NPC by its id. */
    public void sendItemSelect(int id) {
        sendInt(ITEM_SELECT, id);
    }

    /** A numbered request to the server (4: the fish trader). */
    public void sendCode(int code) {
        sendInt(CODE, code);
    }

    /** The local player's new place and facing. */
    public void sendMove(int x, int y, int dir) {
        DataOutputStream out = startRequest(MOVE);
        try {
            out.writeShort(x);
            out.writeShort(y);
            out.writeByte(dir);
        } catch (IOException e) {
        }
        send();
    }

    private void sendInt(int type, int value) {
        try {
            startRequest(type).writeInt(value);
        } catch (IOException e) {
        }
        send();
    }
}
