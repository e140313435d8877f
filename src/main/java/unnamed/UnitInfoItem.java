package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas2;

final class UnitInfoItem extends MenuItem {
    private final ItemTemplate target;
    private final byte mode;

    UnitInfoItem(Game game, String label, Action action, ItemTemplate target, byte mode) {
        super(label, action);
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void paint(Graphics g, int x, int y) {
        // Drawn at the cell centre: half of cellSize is added to both x and y. For example,
        // cellSize 24 draws at x+12, y+12.
        this.target.draw(g, x + Screen3.cellSize / 2, y + Screen3.cellSize / 2, 3);
    }

    @Override
    public final void onFocus() {
        // Nothing happens unless this item's mode equals Screen3.selectedIndex.
        if (this.mode == Screen3.selectedIndex) {
            Game.select(this.target);
            Screen3.clearInfo();
            String category = "";
            // anchorX 20, 10, 40 or 50 picks the prefix. Any other value leaves it empty.
            if (this.target.anchorX == 20) {
                category = GameStrings.outfitKindLabel;
            } else if (this.target.anchorX == 10) {
                category = GameStrings.itemKindLabel;
            } else if (this.target.anchorX == 40) {
                category = GameStrings.petKindLabel;
            } else if (this.target.anchorX == 50) {
                category = GameStrings.cropKindLabel;
            }
            Screen3.addInfo(category + ItemFactory.describe(this.target));
            Screen3.addInfo(GameStrings.labelPrice + GameCanvas2.formatPrice(this.target.frames[0], this.target.frames[1], false));
            Screen3.addInfo(GameStrings.labelValue + ItemFactory.describeDetail(this.target));
            // This last line shows the player's gold, not a value taken from the target.
            Screen3.addInfo(GameStrings.levelLabels[0] + main.GameMidlet.player.getMoney());
        }
    }
}
