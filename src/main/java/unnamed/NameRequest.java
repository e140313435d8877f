package unnamed;

import java.util.Vector;

import main.MainCanvas;

/**
 * Sends the name typed in the login screen's name prompt to the server. As a record it is an
 * item count of the local player's (id, value), the list of which the server sends.
 */
public class NameRequest implements Action {
    /**
     * Shared by all instances; each element is one (id, value) record.
     */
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

    /** How many of the item the local player holds. */
    public static int getCount(int itemId) {
        // Takes the first record with the id; an item not listed counts as 0.
        Vector list = counts;
        for (int i = 0; i < list.size(); i++)
            if (((NameRequest) list.elementAt(i)).id == itemId)
                return ((NameRequest) list.elementAt(i)).value;
        return 0;
    }

    /** The count held, as shown after an item's name. */
    public static String getLabel(int itemId) {
        return String.valueOf(getCount(itemId));
    }

    public void execute() {
        MainCanvas.connect();
        Network.getInstance().sendCommand(Network.NAME, name);
    }
}
