/*
 * Sends pending slot actions on a new thread: after waits for ids 121 and 120 sized by the slot
 * count, run walks GameState.slots from last to first, sends 121 where pendingActions[0] is set
 * and 120 where pendingActions[1] is, puts a bubble naming what was sent over each such slot, and
 * ends with a message saying whether anything went out.
 */
package unnamed;

import java.util.Vector;
import main.MainCanvas;

final class RefreshTask implements Runnable, Step
{
    public final void execute() {
        new Thread(this).start();
    }
    
    public final void run() {
        final Vector slots = GameState.slots;
        boolean sent = false;
        final int size = slots.size();
        SubMenuAction.waitUntilCount(121, size);
        SubMenuAction.waitUntilCount(120, size);
        MainCanvas.showMessage(GameText.refreshMessages[0]);
        for (int i = size - 1; i >= 0; --i) {
            final Slot slot = (Slot) slots.elementAt(i);
            String text = "";
            if (slot.pendingActions[0]) {
                GameServer.getInstance().sendSlotAction(GameState.ownerId, slot.slotId, 121);
                text = GameText.refreshMessages[1];
                sent = true;
            }
            if (slot.pendingActions[1]) {
                GameServer.getInstance().sendSlotAction(GameState.ownerId, slot.slotId, 120);
                // With both flags the bubble joins messages 1 and 3 with a comma.
                if (!text.equals("")) {
                    text = String.valueOf(text) + ", ";
                }
                text = String.valueOf(text) + GameText.refreshMessages[3];
                sent = true;
            }
            if (!text.equals("")) {
                slot.bubble = new Bubble(25, text, (byte)0);
                slot.bubble.setPosition(slot.x, slot.y - 45);
            }
        }
        if (sent) {
            MainCanvas.showMessage(GameText.refreshMessages[5]);
        }
        else {
            MainCanvas.showMessage(GameText.refreshMessages[6]);
        }
    }
}
