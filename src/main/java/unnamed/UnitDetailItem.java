/*
 * Grid cell that draws target centred in the cell. When its index is the selected one, the info
 * panel lists the prefixed label, the price, the monster level and the player name.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.GameMidlet;

final class UnitDetailItem extends MenuItem {
    private final ItemTemplate target;
    private final int index;

    UnitDetailItem(String label, Action action, ItemTemplate target, int index) {
        super(label, action);
        this.target = target;
        this.index = index;
    }

    @Override
    public final void paint(Graphics g, int x, int y) {
        this.target.drawSelf(g, x + GridScreen.cellSize / 2, y + GridScreen.cellSize / 2, 3);
    }

    @Override
    public final void onFocus() {
        // Nothing happens unless index equals GridScreen.selectedIndex.
        if (this.index == GridScreen.selectedIndex) {
            // Clearing first replaces any lines left by the previously focused cell.
            GridScreen.clearInfo();
            String label = "";
            // Only category 20 and 10 get a prefix here. Other values use an empty string.
            if (this.target.category == 20) {
                label = GameStrings.outfitKindLabel;
            } else if (this.target.category == 10) {
                label = GameStrings.itemKindLabel;
            }
            GridScreen.addInfo(label + this.target.label);
            GridScreen.addInfo(MainCanvas.formatPrice(this.target.prices[0], this.target.prices[1], false));
            // target must be a Monster, because the level line casts it for every category,
            // including those with an empty prefix.
            GridScreen.addInfo(GameStrings.levelLabels[0] + ((Monster)this.target).level);
            GridScreen.addInfo(GameStrings.labelPlayer + GameMidlet.player.name);
        }
    }
}
