/*
 * A private-message screen with two views: the list of players who wrote (friends) and, while the
 * static current is set, that one conversation's messages. refresh picks the soft keys for the
 * view shown, and handleAction moves between the views, opens the conversation menu or sends a
 * reply. A reply goes out as a MESSAGE request and is also added to the local history. The field
 * selected is shared by both views: it is the highlighted row in the list and the first message
 * drawn in a conversation.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The player's state screen. Its zone-map cursor: mode is the place the cursor is on (0 to 7,
 * named by GameStrings.statusLabels) and dirty is set once a key has moved it.
 */
public class PlayerState extends BaseScreen {
    private static PlayerState instance;
    public int mode;
    public boolean dirty;

    public static PlayerState getInstance() {
        if (instance == null)
            instance = new PlayerState();
        return instance;
    }

    // The private messages (friends, top ten, items and trade): the players who wrote and the
    // conversation open (current), which the chat item answers.
    private static final int REPLY = 3, SEND = 4, PROFILE = 5, BACK = 6, OPEN_CHAT = 7;
    /**
     * Static, so it outlives the screen instance; OPEN clears it first so the screen always opens
     * on the list.
     */
    public static Friend current;
    public static final ChatMenu chatMenu = new ChatMenu();
    /** Opens the screen from the in-game menu. */
    public static final Action OPEN = new Action() {
        public void execute() {
            current = null;
            getInstance().onEnter();
        }
    };
    public Vector friends = new Vector();
    public BaseScreen returnScreen;
    /**
     * Kept within 0 to n-1 by handleInput, where n depends on the view; paint clamps it again for
     * a conversation.
     */
    private int selected;

    /** The menu of a conversation: reply, the writer's profile. */
    public static final class ChatMenu {
        public Vector build() {
            Vector items = new Vector();
            items.addElement(new MenuItem(GameStrings.chatMenuLabel, REPLY));
            items.addElement(new MenuItem(GameStrings.profileMenuLabel, PROFILE));
            return items;
        }
    }

    public Friend findFriend(int id) {
        for (int i = 0; i < friends.size(); i++)
            if (((Friend) friends.elementAt(i)).id == id)
                return (Friend) friends.elementAt(i);
        return null;
    }

    public void addFriend(Friend friend) {
        friends.addElement(friend);
        refresh();
    }

    /** Lays out the soft keys for the list or the conversation shown; showing one marks it read. */
    public void refresh() {
        if (current != null) {
            // Opening a conversation clears its active flag, which drops the " (*)" mark that
            // paint adds in the list.
            current.active = false;
            leftCommand = new MenuItem(GameStrings.labelBack, BACK);
            // The "more" key carries id 0, which handleAction turns into showing current.menu;
            // without a menu there is no center key.
            centerCommand = current.menu != null ? new MenuItem(GameStrings.moreLabel, 0) : null;
            rightCommand = current.chatItem;
        } else {
            leftCommand = new MenuItem(GameStrings.labelBack, BACK);
            centerCommand = null;
            // The open key is offered only when at least one friend exists, and handleAction also
            // checks selected against the list size.
            rightCommand = friends.size() > 0 ? new MenuItem(GameStrings.defaultLabel, OPEN_CHAT) : null;
        }
    }

    /** Showing the screen reads the messages: the unread count starts again. */
    public void onEnter() {
        super.onEnter();
        unreadCount = 0;
        refresh();
    }

    public void handleAction(int id, int arg) {
        // Back works in steps: from a conversation it goes to the list, and from the list to
        // returnScreen, or to the game if none is set.
        if (id == BACK) {
            if (current != null) {
                current = null;
                refresh();
            } else if (returnScreen != null) {
                returnScreen.onEnter();
            } else {
                Game.getInstance().onEnter();
            }
        } else if (id == OPEN_CHAT && selected < friends.size()) {
            current = (Friend) friends.elementAt(selected);
            refresh();
        } else if (id == 0 && current != null) {
            main.MainCanvas.menu.show(current.menu, 0);
        } else if (id == SEND && current != null) {
            // Reads the reply typed in the dialog box; text that is empty after trimming sends
            // nothing.
            String text = main.MainCanvas.dialog.box.getText().trim();
            if (text.length() > 0) {
                // Payload: the friend's int id, then the text as UTF. It uses Network's shared
                // writer, so send must follow before another request starts.
                java.io.DataOutputStream out = Network.getInstance().startRequest(Network.MESSAGE);
                try {
                    out.writeInt(current.id);
                    out.writeUTF(text);
                } catch (java.io.IOException e) {
                }
                Network.getInstance().send();
                // Records the sent line under the local player's name, so the conversation shows
                // it without waiting for the server.
                current.addMessage(main.GameMidlet.player.name, text);
            }
        } else {
            handleCommand(id, arg);
        }
    }

    /** The conversation's menu: reply opens the input, profile asks for the writer's. */
    public void handleCommand(int id, int arg) {
        if (current == null)
            return;
        // REPLY opens the input dialog with SEND as its id, and handleAction handles SEND by
        // reading the dialog's box.
        if (id == REPLY)
            main.MainCanvas.dialog.showMessage(GameStrings.messagePrompt + current.name, SEND, 3);
        else if (id == PROFILE)
            new ProfileScreen(current.name).execute();
    }

    public void handleInput() {
        int n = current != null ? current.messages.size() : friends.size();
        if (main.MainCanvas.keyStates[2] && selected > 0)
            selected--;
        else if (main.MainCanvas.keyStates[8] && selected < n - 1)
            selected++;
        super.handleInput();
    }

    public void paint(Graphics g) {
        TextRenderer f = main.MainCanvas.font;
        main.MainCanvas.painter.drawBox(g, 2, 2, main.MainCanvas.width - 4, main.MainCanvas.bottom - 4, 0);
        f.drawString(g, current != null ? current.name : GameStrings.messagesLabel, main.MainCanvas.centerX, 4, 2);
        int y = 6 + f.height;
        if (current == null) {
            if (friends.size() == 0)
                f.drawString(g, GameStrings.emptyListText, main.MainCanvas.centerX, y, 2);
            for (int i = 0; i < friends.size() && y < main.MainCanvas.bottom - f.height; i++, y += f.height) {
                Friend fr = (Friend) friends.elementAt(i);
                if (i == selected) {
                    g.setColor(0xffc060);
                    g.fillRect(4, y, main.MainCanvas.width - 8, f.height);
                }
                f.drawString(g, fr.name + (fr.active ? " (*)" : ""), 8, y, 0);
            }
        } else {
            // Starts at selected, clamped to the last message: selected 5 with 3 messages starts
            // at 2. With no messages, max(0, -1) gives 0 and nothing is drawn.
            for (int i = Math.max(0, Math.min(selected, current.messages.size() - 1)); i < current.messages.size() && y < main.MainCanvas.bottom - f.height; i++) {
                String[] lines = f.wrap((String) current.messages.elementAt(i), main.MainCanvas.width - 12);
                // Each message is wrapped to the box width, and drawing stops one line above the
                // soft-key bar, even in the middle of a message.
                for (int j = 0; j < lines.length && y < main.MainCanvas.bottom - f.height; j++, y += f.height)
                    f.drawString(g, lines[j], 6, y, 0);
            }
        }
        super.paint(g);
    }
}
