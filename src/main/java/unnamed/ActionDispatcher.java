package unnamed;

import java.util.Vector;

import main.MainCanvas;

/**
 * Item actions on another player, which need the friend list: once it has come (pendingAction 2)
 * action 1 lists the friends to choose from, and the one chosen (giveTo) gets the items to give
 * him from the server.
 */
final class ActionDispatcher {
    private static ActionDispatcher instance;

    static ActionDispatcher getInstance() {
        if (instance == null)
            instance = new ActionDispatcher();
        return instance;
    }

    void dispatch(int action) {
        // Only action 1 does anything; every other code returns.
        if (action != 1)
            return;
        Vector items = new Vector();
        for (int i = 0; i < FriendListScreen.friendData.size(); i++) {
            // Being final, each entry's action keeps its own friend, not the loop's last one.
            final ActorInfo friend = (ActorInfo) FriendListScreen.friendData.elementAt(i);
            items.addElement(new MenuItem(friend.name, new Action() {
                public void execute() {
                    giveTo(friend.id);
                }
            }));
        }
        // Cancel always comes last. An empty friend list gives a menu with only cancel.
        items.addElement(MainCanvas.cancelItem);
        MainCanvas.showMenu(GameStrings.giftLabel, items);
    }

    /** The player gets an item: the server sends the items to choose from. */
    void giveTo(int playerId) {
        java.io.DataOutputStream out = Network.getInstance().startRequest(Network.GIVE_TO);
        try {
            // The request carries the player id as one int.
            out.writeInt(playerId);
        } catch (java.io.IOException e) {
        }
        Network.getInstance().send();
    }
}
