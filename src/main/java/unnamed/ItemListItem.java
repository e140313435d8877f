/*
 * Paints an item centred in a GridScreen cell and, when the cell is the selected one, fills the
 * info panel with its details. When target.state is -1, the sprite comes from
 * ItemFactory.getItem(items[index]) instead. If that sprite also has state -1, nothing is drawn or
 * listed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.GameMidlet;

final class ItemListItem extends MenuItem {
    private final ItemTemplate target;
    private final short[] items;
    private final int index;
    private final int mode;

    ItemListItem(String label, Action action, ItemTemplate target, short[] items, int index, int mode) {
        super(label, action);
        this.target = target;
        this.items = items;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public final void paint(Graphics g, int x, int y) {
        ItemTemplate sprite = this.target;
        if (this.target.state == -1) {
            sprite = ItemFactory.getItem(this.items[this.index]);
        }
        if (sprite.state != -1) {
            // The centre is the cell origin plus half of cellSize; with cellSize 40 and x 10, the
            // sprite is drawn at x 30.
            sprite.drawSelf(g, x + GridScreen.cellSize / 2, y + GridScreen.cellSize / 2, 3);
        }
    }

    @Override
    public final void onFocus() {
        // index is both the position in items and the value compared with GridScreen.selectedIndex.
        if (this.index == GridScreen.selectedIndex) {
            ItemTemplate sprite = this.target;
            if (this.target.state == -1) {
                sprite = ItemFactory.getItem(this.items[this.index]);
            }
            if (sprite.state != -1) {
                GridScreen.clearInfo();
                GridScreen.addInfo(sprite.label);
                // The price line, from prices[0] and prices[1], appears only when mode is -1.
                if (this.mode == -1) {
                    GridScreen.addInfo(MainCanvas.formatPrice(sprite.prices[0], sprite.prices[1], false));
                }
                // The level line appears only for Monster sprites, and the player name is always
                // the last line.
                if (sprite instanceof Monster) {
                    GridScreen.addInfo(GameStrings.levelLabels[0] + ((Monster)sprite).level);
                }
                GridScreen.addInfo(GameStrings.labelPlayer + GameMidlet.player.name);
            }
        }
    }
}
