package unnamed;

import java.util.Vector;
import main.GameCanvas2;

final class HarvestAndCareTask implements Runnable, Step
{
    public final void execute() {
        new Thread(this).start();
    }
    
    /**
     * Waits on actions 124 and 123 for members and 121 and 120 for slots before sending anything.
     * One loop covers both lists, up to the longer one.
     */
    public final void run() {
        GameCanvas2.showMessage(GameText.listLabelsM[0]);
        final int ownerId = GameState.ownerId;
        final Vector members;
        final int size = (members = GameState.members).size();
        final Vector slots;
        final int size2 = (slots = GameState.slots).size();
        SubMenuAction.waitUntilCount(124, size);
        SubMenuAction.waitUntilCount(123, size);
        SubMenuAction.waitUntilCount(121, size2);
        SubMenuAction.waitUntilCount(120, size2);
        for (int i = 0; i < size || i < size2; ++i) {
            if (i < size) {
                final Plot member = (Plot) members.elementAt(i);
                // Action 100 goes to every member. The member is marked inactive and its map tile
                // at row * mapWidth + col is set to 37. Care and cleaning follow when flagged.
                GameServer.getInstance().sendSlotAction(ownerId, i, 100);
                member.active = false;
                Board.cells[member.row * Board.columns + member.col] = 37;
                if (member.needsCare) {
                    GameServer.getInstance().sendSlotAction(ownerId, i, 124);
                }
                if (member.needsCleaning) {
                    GameServer.getInstance().sendSlotAction(ownerId, i, 123);
                }
            }
            if (i < size2) {
                String string = "";
                final Pen slot = (Pen) slots.elementAt(i);
                if (slot.pendingActions[0]) {
                    GameServer.getInstance().sendSlotAction(GameState.ownerId, slot.slotId, 121);
                    string = GameText.menuLabelsE[1];
                }
                if (slot.pendingActions[1]) {
                    GameServer.getInstance().sendSlotAction(GameState.ownerId, slot.slotId, 120);
                    if (!string.equals("")) {
                        string = String.valueOf(string) + ", ";
                    }
                    string = String.valueOf(string) + GameText.menuLabelsE[3];
                }
                if (!string.equals("")) {
                    slot.bubble = new Bubble(25, string, (byte)0);
                    slot.bubble.setPosition(slot.x, slot.y - 45);
                }
                if (!slot.occupied) {
                    slot.bubble = new Bubble(25, GameText.textK, (byte)0);
                    slot.bubble.setPosition(slot.x, slot.y - 45);
                }
                else {
                    int n3 = -1;
                    // Kinds 50 and 56 map to 117, kinds 51, 52 and 55 to 118, and kind 54 to 116.
                    // Any other kind sends nothing and gets the textM bubble.
                    switch (slot.kind) {
                        case 50:
                        case 56: {
                            n3 = 117;
                            break;
                        }
                        case 52:
                        case 55:
                        case 51: {
                            n3 = 118;
                            break;
                        }
                        case 54: {
                            n3 = 116;
                            break;
                        }
                    }
                    if (n3 != -1) {
                        SubMenuAction.waitUntilCount(n3, slots.size() * 3);
                        GameServer.getInstance().sendSlotAction(GameState.ownerId, slot.slotId, n3);
                        slot.bubble = new Bubble(25, GameText.labelFull, (byte)0);
                        slot.bubble.setPosition(slot.x, slot.y - 45);
                    }
                    else {
                        slot.bubble = new Bubble(25, GameText.textM, (byte)0);
                        slot.bubble.setPosition(slot.x, slot.y - 45);
                    }
                }
            }
        }
        GameCanvas2.showMessage(GameText.labelDone);
    }
}
