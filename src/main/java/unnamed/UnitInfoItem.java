/*
 * Grid cell for an item: paint draws target centred through draw. Focusing the selected cell makes
 * target the game's selection through Game.select, then fills the info panel with a category
 * prefix and description, the price, a detail value and the player's money.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

final class UnitInfoItem extends MenuItem {
    private final ItemTemplate target;
    private final byte index;

    UnitInfoItem(Game game, String label, Action action, ItemTemplate target, byte index) {
        super(label, action);
        this.target = target;
        this.index = index;
    }

    @Override
    public final void paint(Graphics g, int x, int y) {
        this.target.draw(g, x + GridScreen.cellSize / 2, y + GridScreen.cellSize / 2, 3);
    }

    @Override
    public final void onFocus() {
        // Nothing happens unless this item's index equals GridScreen.selectedIndex.
        if (this.index == GridScreen.selectedIndex) {
            // The selection changes on each focus of the matching cell, before the panel is
            // cleared and refilled.
            Game.select(this.target);
            GridScreen.clearInfo();
            String category = "";
            // category 20, 10, 40 or 50 picks the prefix. Any other value leaves it empty.
            if (this.target.category == 20) {
                category = GameStrings.outfitKindLabel;
            } else if (this.target.category == 10) {
                category = GameStrings.itemKindLabel;
            } else if (this.target.category == 40) {
                category = GameStrings.petKindLabel;
            } else if (this.target.category == 50) {
                category = GameStrings.cropKindLabel;
            }
            GridScreen.addInfo(category + ItemFactory.describe(this.target));
            GridScreen.addInfo(GameStrings.labelPrice + MainCanvas.formatPrice(this.target.prices[0], this.target.prices[1], false));
            GridScreen.addInfo(GameStrings.labelValue + ItemFactory.describeDetail(this.target));
            // The money line reuses levelLabels[0] as its prefix.
            GridScreen.addInfo(GameStrings.levelLabels[0] + main.GameMidlet.player.getMoney());
        }
    }
}
