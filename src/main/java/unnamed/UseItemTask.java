package unnamed;

import java.util.Vector;
import main.GameCanvas2;

final class UseItemTask implements Runnable, Step
{
    public UseItemTask(final int actionId) {
        this.loaded = false;
        this.actionId = actionId;
    }
    
    /**
     * With -1 it builds a menu from the first four item definitions, each bound to a task with ids
     * 111 to 114. Catalog.itemDefs must hold at least four. Other ids run on a new thread.
     */
    public final void execute() {
        if (this.actionId == -1) {
            final Vector vector = new Vector();
            for (int i = 0; i < 4; ++i) {
                final StockItem itemDef = (StockItem) Catalog.itemDefs.elementAt(i);
                final String text = String.valueOf(itemDef.name) + "(" + NameRequest.getLabel(i + 111) + ")";
                vector.addElement(new ProfileEntry(text, new UseItemTask(i + 111), itemDef));
            }
            if (vector.size() > 0) {
                ImageButton.layoutButtons(vector);
            }
            else {
                GameCanvas2.showMessage(GameText.listLabelsI[0]);
            }
            return;
        }
        new Thread(this).start();
    }
    
    /**
     * Waits on SubMenuAction for this action id before sending. Ids up to 112 go only to members
     * with growth below 100; higher ids go to all. With no member sent, the last message is shown.
     */
    public final void run() {
        GameCanvas2.showMessage(GameText.listLabelsI[1]);
        final int ownerId = GameState.ownerId;
        final Vector members = GameState.members;
        SubMenuAction.waitUntilCount(this.actionId, members.size());
        if (this.actionId <= 112) {
            for (int i = 0; i < members.size(); ++i) {
                final Plot member;
                if ((member = (Plot) members.elementAt(i)).growth < 100) {
                    GameServer.getInstance().sendSlotAction(ownerId, i, this.actionId);
                    this.loaded = true;
                }
            }
        }
        else {
            for (int j = 0; j < members.size(); ++j) {
                GameServer.getInstance().sendSlotAction(ownerId, j, this.actionId);
                this.loaded = true;
            }
        }
        if (this.loaded) {
            GameCanvas2.showMessage(GameText.listLabelsI[3]);
        }
        else {
            GameCanvas2.showMessage(GameText.listLabelsI[4]);
        }
    }
    
    private boolean loaded;
    private static boolean running;
    private int actionId;
    
    static {
        UseItemTask.running = false;
    }
}
