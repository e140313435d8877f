package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.MainCanvas;
import main.GameMidlet;

/**
 * Sends the player's requests about places and actions to the server. As an Action it leaves
 * the game for the login screen (after a reset).
 */
public class Navigator implements Action {
    private static Navigator instance;
    /**
     * The request being built. It is null between send and the next begin.
     */
    private DataOutputStream out;

    public static Navigator getInstance() {
        if (instance == null)
            instance = new Navigator();
        return instance;
    }

    public void execute() {
        Session.getInstance().close();
        LoginScreen.getInstance().onEnter();
    }

    /** Asks to join an area (and a zone of it, -1 for any) at the spot the travel menu chose (-1: the area's own). */
    public void goTo(int area, int zone) {
        // Set before the request goes out, so the answer finds the game state in place.
        ServerMessageHandler.getInstance().activeState = Game.getInstance();
        begin((byte) Network.GO_TO);
        write(area);
        write(zone);
        // The spot chosen on the travel menu is sent once, then reset to -1 so the next trip uses
        // the area's own.
        write(GameMidlet.game.posX);
        write(GameMidlet.game.posY);
        send();
        GameMidlet.game.posX = GameMidlet.game.posY = -1;
        MainCanvas.showWaiting();
    }

    public void goTo(int area) {
        goTo(area, -1);
    }

    public void sendChat(String text) {
        Network.getInstance().sendText((byte) 2, text);
    }

    /** A line for the device's log. */
    public void log(String message) {
        System.out.println(message);
    }

    /** An action on another player (101 a kiss), built apart from Network's shared request so the loops can send it. */
    public void sendAction(int targetId, int code) {
        // Two big-endian ints, target then code: the same bytes DataOutputStream.writeInt would
        // give.
        byte[] payload = { (byte) (targetId >> 24), (byte) (targetId >> 16), (byte) (targetId >> 8), (byte) targetId,
                (byte) (code >> 24), (byte) (code >> 16), (byte) (code >> 8), (byte) code };
        Session.getInstance().send(Network.PLAYER_ACTION, payload);
    }

    /** The answer to a question of the server. */
    public void sendChoice(int id, int answer) {
        begin((byte) Network.CHOICE);
        write(id);
        write(answer);
        send();
    }

    /** The item chosen to give: it goes to the player the server was last asked to give items to. */
    public void sendItem(int id) {
        begin((byte) Network.GIVE_ITEMS);
        write(id);
        send();
    }

    public void requestClanData() {
        Network.getInstance().sendCommand(Network.CLAN);
    }

    /** Starts a request; write adds to it and send sends it. */
    public void begin(byte type) {
        out = Network.getInstance().startRequest(type);
    }

    /** The first byte written to no request starts one of that type. */
    public void write(byte value) {
        // With no request open, the byte becomes the new request's type instead of being written.
        if (out == null) {
            begin(value);
            return;
        }
        // The stream from startRequest writes into memory, so the caught IOException is not
        // expected.
        try {
            out.writeByte(value);
        } catch (IOException e) {
        }
    }

    public void write(int value) {
        // Needs a request begun first; with out null, writeInt throws NullPointerException.
        try {
            out.writeInt(value);
        } catch (IOException e) {
        }
    }

    public void send() {
        Network.getInstance().send();
        // Cleared so that the next write(byte) starts a new request.
        out = null;
    }

    /** Fishing: the player is done with its turn. */
    public void sendTurnEnd() {
        begin((byte) Network.TURN_END);
        send();
    }

    /** Fishing: the direction keys pressed for the prompts, one byte each (0 none, 1 left, 2 up, 3 right, 4 down). */
    public void sendInputs(byte[] inputs) {
        begin((byte) Network.INPUTS);
        // A count byte, then one byte per key. More than 127 keys wrap to a negative count.
        write((byte) inputs.length);
        for (int i = 0; i < inputs.length; i++)
            write(inputs[i]);
        send();
    }
}
