package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import main.GameCanvas2;

/**
 * Sends the player's requests about places and actions to the server. As an Action it leaves
 * the game for the login screen (after a reset).
 */
public class Navigator implements Action {
    private static Navigator instance;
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

    /** Asks to join an area (and a zone of it, -1 for any). */
    public void goTo(int area, int zone) {
        begin((byte) Network.GO_TO);
        write(area);
        write(zone);
        send();
        GameCanvas2.showWaiting();
    }

    public void goTo(int area) {
        goTo(area, -1);
    }

    public void sendChat(String text) {
        Network.getInstance().sendText((byte) 2, text);
    }

    /** The answer to a question of the server. */
    public void sendChoice(int id, int answer) {
        begin((byte) Network.CHOICE);
        write(id);
        write(answer);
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
        if (out == null) {
            begin(value);
            return;
        }
        try {
            out.writeByte(value);
        } catch (IOException e) {
        }
    }

    public void write(int value) {
        try {
            out.writeInt(value);
        } catch (IOException e) {
        }
    }

    public void send() {
        Network.getInstance().send();
        out = null;
    }
}
