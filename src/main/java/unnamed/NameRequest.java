package unnamed;

import java.util.Vector;

import main.GameCanvas2;

/**
 * Sends the name typed in the login screen's name prompt to the server. As a record it is an
 * item count of the local player's (id, value), the list of which the server sends.
 */
public class NameRequest implements Action {
    public static Vector counts = new Vector();
    public short id;
    public short value;
    private final String name;

    public NameRequest() {
        name = "";
    }

    public NameRequest(String name) {
        this.name = name;
    }

    public void execute() {
        GameCanvas2.connect();
        Network.getInstance().sendCommand(Network.NAME, name);
    }
}
