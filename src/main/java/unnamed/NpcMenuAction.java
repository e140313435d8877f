/*
 * Shows a menu with no title and four entries, each bound to its own Action instance. Two entries
 * use npc with different numeric arguments.
 */
package unnamed;

import java.util.Vector;

// Menu with the lottery, NPC and fish trader entries.
public final class NpcMenuAction implements Action {
    NpcMenuAction() {
    }

    public final void execute() {
        Vector items;
        (items = new Vector()).addElement(new MenuItem("Quay số", new quayso()));
        items.addElement(new MenuItem("Npc Bóng Đêm", new npc(2000000423)));
        items.addElement(new MenuItem("Vé số", new npc(2000000450)));
        items.addElement(new MenuItem("Lái buôn cá", new laibuonca()));
        main.MainCanvas.showMenu(null, items);
    }

}
