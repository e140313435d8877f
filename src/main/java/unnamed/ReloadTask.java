/*
 * Runs a whole collection pass on a new thread, combining RefreshTask's pending-action sends and
 * CheckTask's feeding with member actions. After four waits, for 124 and 123 sized by member count
 * and for 121 and 120 by slot count, one loop walks members and slots together by index; each
 * member gets action 100, is marked inactive with its board cell set to 37, and gets 124 and 123
 * when flagged. labelDone ends the pass whatever was sent.
 */
package unnamed;

import java.util.Vector;
import main.MainCanvas;

final class ReloadTask implements Runnable, Step
{
    public final void execute() {
        new Thread(this).start();
    }
    
    public final void run() {
        MainCanvas.showMessage(GameText.collectMessages[0]);
        final int ownerId = GameState.ownerId;
        final Vector members;
        final int plotCount = (members = GameState.members).size();
        final Vector slots;
        final int penCount = (slots = GameState.slots).size();
        SubMenuAction.waitUntilCount(124, plotCount);
        SubMenuAction.waitUntilCount(123, plotCount);
        SubMenuAction.waitUntilCount(121, penCount);
        SubMenuAction.waitUntilCount(120, penCount);
        // The loop runs to the longer list: with 3 members and 5 slots, indices 0 to 2 handle both
        // and 3 and 4 only slots.
        for (int i = 0; i < plotCount || i < penCount; ++i) {
            if (i < plotCount) {
                final Member member = (Member) members.elementAt(i);
                // Member actions use the list index i as the slot argument, while slot actions
                // below use slot.slotId.
                GameServer.getInstance().sendSlotAction(ownerId, i, 100);
                member.active = false;
                // Board.cells is row-major: row 2, column 3 on a 10-column board is cell 23.
                Board.cells[member.row * Board.columns + member.col] = 37;
                if (member.needsCare) {
                    GameServer.getInstance().sendSlotAction(ownerId, i, 124);
                }
                if (member.needsCleaning) {
                    GameServer.getInstance().sendSlotAction(ownerId, i, 123);
                }
            }
            if (i < penCount) {
                String text = "";
                final Slot slot = (Slot) slots.elementAt(i);
                if (slot.pendingActions[0]) {
                    GameServer.getInstance().sendSlotAction(GameState.ownerId, slot.slotId, 121);
                    text = GameText.refreshMessages[1];
                }
                if (slot.pendingActions[1]) {
                    GameServer.getInstance().sendSlotAction(GameState.ownerId, slot.slotId, 120);
                    if (!text.equals("")) {
                        text = String.valueOf(text) + ", ";
                    }
                    text = String.valueOf(text) + GameText.refreshMessages[3];
                }
                if (!text.equals("")) {
                    slot.bubble = new Bubble(25, text, (byte)0);
                    slot.bubble.setPosition(slot.x, slot.y - 45);
                }
                // Every slot then gets one of three bubbles below, replacing any pending-action
                // bubble set just above.
                if (!slot.occupied) {
                    slot.bubble = new Bubble(25, GameText.emptyPenText, (byte)0);
                    slot.bubble.setPosition(slot.x, slot.y - 45);
                }
                else {
                    int feedId = -1;
                    // Kinds 50 and 56 map to 117, kinds 51, 52 and 55 to 118, and kind 54 to 116.
                    // Any other kind sends nothing and gets the notFedText bubble.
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
                        // This wait runs inside the loop, once per fed slot, with three times the
                        // total slot count.
                        SubMenuAction.waitUntilCount(feedId, slots.size() * 3);
                        GameServer.getInstance().sendSlotAction(GameState.ownerId, slot.slotId, feedId);
                        slot.bubble = new Bubble(25, GameText.labelFull, (byte)0);
                        slot.bubble.setPosition(slot.x, slot.y - 45);
                    }
                    else {
                        slot.bubble = new Bubble(25, GameText.notFedText, (byte)0);
                        slot.bubble.setPosition(slot.x, slot.y - 45);
                    }
                }
            }
        }
        MainCanvas.showMessage(GameText.labelDone);
    }
}
