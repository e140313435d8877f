package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas2;
import main.GameMidlet;

final class UnitDetailItem extends MenuItem {
    private final ItemTemplate target;
    private final int level;

    UnitDetailItem(String label, Action action, ItemTemplate target, int level) {
        super(label, action);
        this.target = target;
        this.level = level;
    }

    @Override
    public final void paint(Graphics g, int x, int y) {
        this.target.drawSelf(g, x + Screen3.cellSize / 2, y + Screen3.cellSize / 2, 3);
    }

    @Override
    public final void onFocus() {
        // Nothing happens unless level equals Screen3.selectedIndex.
        if (this.level == Screen3.selectedIndex) {
            Screen3.clearInfo();
            String label = "";
            // Only anchorX 20 and 10 get a prefix here. Other values use an empty string.
            if (this.target.anchorX == 20) {
                label = GameStrings.outfitKindLabel;
            } else if (this.target.anchorX == 10) {
                label = GameStrings.itemKindLabel;
            }
            Screen3.addInfo(label + this.target.label);
            Screen3.addInfo(GameCanvas2.formatPrice(this.target.frames[0], this.target.frames[1], false));
            // The cast requires target to be a Monster. Any other Sprite throws ClassCastException
            // here.
            Screen3.addInfo(GameStrings.levelLabels[0] + ((Monster)this.target).level);
            Screen3.addInfo(GameStrings.labelPlayer + GameMidlet.player.name);
        }
    }
}
