package unnamed;

import main.GameCanvas2;

/**
 * Sends the name typed in the login screen's name prompt to the server.
 */
public class NameRequest implements Action {
    private final String name;

    public NameRequest(String name) {
        this.name = name;
    }

    public void execute() {
        GameCanvas2.connect();
        Network.getInstance().sendCommand(Network.NAME, name);
    }
}
