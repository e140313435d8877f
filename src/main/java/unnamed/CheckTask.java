/*
 * Runs one feeding pass over GameState.slots on a thread of its own: execute starts the thread and
 * returns, and run puts a bubble 45 above each slot, sends a feed action for each occupied slot of
 * a mapped kind, and ends with one summary message.
 */
package unnamed;

import java.util.Vector;
import main.MainCanvas;

final class CheckTask implements Runnable, Step
{
    public final void execute() {
        new Thread(this).start();
    }
    
    /**
     * Empty slots get the emptyPenText bubble. Occupied slots of a known kind get their action and the
     * full bubble, waiting on a budget of three per slot. The final message tells whether any
     * action was sent.
     */
    public final void run() {
        final Vector slots = GameState.slots;
        boolean fed = false;
        for (int size = slots.size(), i = 0; i < size; ++i) {
            final Slot slot;
            if (!(slot = (Slot) slots.elementAt(i)).occupied) {
                slot.bubble = new Bubble(25, GameText.emptyPenText, (byte)0);
                slot.bubble.setPosition(slot.x, slot.y - 45);
            }
            else {
                int feedId = -1;
                // feedId stays -1 for any kind not listed, which selects the notFedText bubble
                // below.
                switch (slot.kind) {
                    case 50:
                    case 56: {
                        feedId = 117;
                        break;
                    }
                    case 52:
                    case 55:
                    case 51: {
                        feedId = 118;
                        break;
                    }
                    case 54: {
                        feedId = 116;
                        break;
                    }
                }
                if (feedId != -1) {
                    // The wait count is computed from all slots, empty ones included: with 4 slots
                    // it is 12.
                    SubMenuAction.waitUntilCount(feedId, slots.size() * 3);
                    GameServer.getInstance().sendSlotAction(GameState.ownerId, slot.slotId, feedId);
                    slot.bubble = new Bubble(25, GameText.labelFull, (byte)0);
                    slot.bubble.setPosition(slot.x, slot.y - 45);
                    fed = true;
                }
                else {
                    slot.bubble = new Bubble(25, GameText.notFedText, (byte)0);
                    slot.bubble.setPosition(slot.x, slot.y - 45);
                }
            }
        }
        // fed turns true at the first slot sent, so one fed slot is enough for fedText.
        if (!fed) {
            MainCanvas.showMessage(GameText.nothingFedText);
        }
        else {
            MainCanvas.showMessage(GameText.fedText);
        }
    }
}
