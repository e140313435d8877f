package unnamed;

import java.util.Vector;

import main.MainCanvas;

/**
 * The trade dialog (packets -87, -89, -88): another player offers items, and the player gives one of
 * his own back for them (or refuses); the server answers with the result and closes it.
 */
public final class Chat {
    /** The trade open, or null. */
    public static Chat current;
    private static Chat instance;

    public static Chat getInstance() {
        if (instance == null)
            instance = new Chat();
        return instance;
    }

    /** The offer: the items offered, the player's own (one of which he gives back), the partner's id. */
    public void load(Vector offered, Vector own, int partnerId, byte kind) {
        // Set before the menu shows, so close() can clear it while the trade is open.
        current = this;
        ActorInfo partner = Board.findActor(partnerId);
        // When the partner is not on the board, his id is shown instead of his name.
        StringBuffer title = new StringBuffer(partner != null ? partner.name : "" + partnerId).append(GameStrings.tradeOfferText);
        for (int i = 0; i < offered.size(); i++)
            title.append(i > 0 ? ", " : "").append(((ItemSlot) offered.elementAt(i)).label);
        Vector items = new Vector();
        for (int i = 0; i < own.size(); i++)
            items.addElement(new MenuItem(((ItemSlot) own.elementAt(i)).label, new SendIntAction(i)));
        items.addElement(new MenuItem(GameStrings.refuseLabel, new SendIntAction(-1)));
        MainCanvas.showMenu(title.toString(), items);
    }

    /** The result of the trade. */
    public void onReply(boolean ok, String text) {
        // Cleared on the reply, so a later close() leaves other dialogs alone.
        current = null;
        MainCanvas.hideWaiting();
        MainCanvas.showMessage(text);
    }

    /** The trade is over: the dialog goes. */
    public static void close() {
        // Only an open trade clears the dialogs, and a second call does nothing.
        if (current != null) {
            current = null;
            MainCanvas.clearDialogs();
        }
    }
}
