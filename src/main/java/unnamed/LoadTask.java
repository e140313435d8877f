/*
 * Item-use step with two modes. With itemId -1, execute builds a button menu of the first four
 * Catalog.itemDefs, each labelled with its name and NameRequest.getLabel for ids 111 to 114 and
 * bound to a new LoadTask for that id. Any other id starts run on a new thread, which sends the
 * item to GameState.members as slot actions and reports through itemUseMessages 1, then 3 or 4.
 */
package unnamed;

import java.util.Vector;
import main.MainCanvas;

final class LoadTask implements Runnable, Step
{
    public LoadTask(final int itemId) {
        this.sent = false;
        this.itemId = itemId;
    }
    
    public final void execute() {
        if (this.itemId == -1) {
            final Vector buttons = new Vector();
            // Catalog.itemDefs needs at least four entries, or elementAt throws.
            for (int i = 0; i < 4; ++i) {
                final ProfileData itemDef = (ProfileData) Catalog.itemDefs.elementAt(i);
                final String text = String.valueOf(itemDef.name) + "(" + NameRequest.getLabel(i + 111) + ")";
                buttons.addElement(new ProfileEntry(text, new LoadTask(i + 111), itemDef));
            }
            if (buttons.size() > 0) {
                ImageButton.layoutButtons(buttons);
            }
            else {
                MainCanvas.showMessage(GameText.itemUseMessages[0]);
            }
            return;
        }
        new Thread(this).start();
    }
    
    /**
     * Waits on SubMenuAction for this item id before sending. Ids up to 112 go only to members
     * with growth below 100; higher ids go to all. With no member sent, the last message is shown.
     */
    public final void run() {
        MainCanvas.showMessage(GameText.itemUseMessages[1]);
        final int ownerId = GameState.ownerId;
        final Vector members = GameState.members;
        SubMenuAction.waitUntilCount(this.itemId, members.size());
        // Of the menu ids, 111 and 112 skip members whose growth is 100 or more; 113 and 114 go to
        // every member, so they always count as sent when members is not empty.
        if (this.itemId <= 112) {
            for (int i = 0; i < members.size(); ++i) {
                final Member member;
                if ((member = (Member) members.elementAt(i)).growth < 100) {
                    GameServer.getInstance().sendSlotAction(ownerId, i, this.itemId);
                    this.sent = true;
                }
            }
        }
        else {
            for (int j = 0; j < members.size(); ++j) {
                GameServer.getInstance().sendSlotAction(ownerId, j, this.itemId);
                this.sent = true;
            }
        }
        if (this.sent) {
            MainCanvas.showMessage(GameText.itemUseMessages[3]);
        }
        else {
            MainCanvas.showMessage(GameText.itemUseMessages[4]);
        }
    }
    
    private boolean sent;
    private static boolean running;
    private int itemId;
    
    static {
        LoadTask.running = false;
    }
}
