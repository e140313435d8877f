package unnamed;

import java.util.Vector;

/**
 * A player the local one exchanges private messages with: the messages in the order they came, the
 * item that replies and the menu of the conversation (none for the server's "admin"), and whether
 * messages came that are not read yet (active).
 */
public class Friend {
    public String name;
    public int id;
    public MenuItem chatItem;
    public Vector menu;
    public boolean active;
    /**
     * Messages are kept as formatted lines, so the sender is not stored on its own.
     */
    public Vector messages = new Vector();

    public Friend(String name, int id, MenuItem chatItem, Vector menu, boolean active) {
        this.name = name;
        this.id = id;
        this.chatItem = chatItem;
        this.menu = menu;
        this.active = active;
    }

    /** A message of the conversation, "sender: text". */
    public void addMessage(String sender, String text) {
        // For example, sender "admin" and text "hi" store "admin: hi".
        messages.addElement(sender + ": " + text);
    }
}
