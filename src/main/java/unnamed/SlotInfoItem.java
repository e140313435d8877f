/*
 * Grid cell for a slot: paint draws Catalog's icon for slot centred in the cell. Focusing its
 * matching position lists the slot label, names[slot] and the player name.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

final class SlotInfoItem extends MenuItem {
    private final int slot;
    private final int firstIndex;
    private final String[] names;

    SlotInfoItem(String label, int action, int slot, int firstIndex, String[] names) {
        // The superclass gets the fixed value 15 together with the label and the action code.
        super(label, 15, action);
        this.slot = slot;
        this.firstIndex = firstIndex;
        this.names = names;
    }

    @Override
    public final void paint(Graphics g, int x, int y) {
        Catalog.drawIcon(g, this.slot, x + GridScreen.cellSize / 2, y + GridScreen.cellSize / 2, 3);
    }

    @Override
    public final void onFocus() {
        // Matches only when hasSlot is set and selectedIndex minus firstIndex equals slot. For
        // example, firstIndex 4 and slot 2 match index 6.
        if (GridScreen.hasSlot && GridScreen.selectedIndex - this.firstIndex == this.slot) {
            GridScreen.clearInfo();
            GridScreen.addInfo(GameStrings.labelSlot + GameStrings.slotLabels[this.slot]);
            // names[slot] sits between labelPrice and labelSuffix, so names needs at least slot+1
            // entries.
            GridScreen.addInfo(GameStrings.labelPrice + this.names[this.slot] + GameStrings.labelSuffix);
            GridScreen.addInfo(GameStrings.labelPlayer + GameMidlet.player.name);
        }
    }
}
