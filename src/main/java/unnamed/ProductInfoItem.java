/*
 * Grid cell for one livestock catalog entry, indexed into Catalog.livestock. It paints that entry
 * centred in its cell. On focus, the selected item fills the info panel with the name and level,
 * the cost from the two price parts, a stat line, the product name if the entry has a product, the
 * output, and a footer hint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ProductInfoItem extends MenuItem {

    private final int index;

    ProductInfoItem(String label, int type, int index) {
        super(label, 7, type);
        this.index = index;
    }

    public final void paint(Graphics g, int x, int y) {
        Catalog.livestock[index].draw(g, 7, x + GridScreen.cellSize / 2, y + GridScreen.cellSize / 2, 3);
    }

    public final void onFocus() {
        // Only the item matching the selected index rewrites the panel; the others leave it
        // untouched.
        if (index == GridScreen.selectedIndex) {
            GridScreen.clearInfo();
            GridScreen.addInfo(new StringBuffer().append(Catalog.livestock[index].name).append("(").append(Catalog.livestock[index].level).append(GameStrings.levelSuffix).append(")").toString());
            GridScreen.addInfo(new StringBuffer().append(GameStrings.costLabel).append(main.MainCanvas.formatPrice(Catalog.livestock[index].price[0], Catalog.livestock[index].price[1], false)).toString());
            GridScreen.addInfo(new StringBuffer().append(GameStrings.statLabels[2]).append(": ").append(Catalog.livestock[index].stat).toString());
            // The product line is added only for entries flagged as having a product, so the panel
            // can have one line fewer.
            if (Catalog.livestock[index].hasProduct) {
                Product product = GameState.getProduct(Catalog.livestock[index].productId);
                GridScreen.addInfo(new StringBuffer().append("Sản phẩm: ").append(product.name).toString());
            }
            GridScreen.addInfo(new StringBuffer().append("Sản lượng: ").append(main.MainCanvas.formatMoney(Catalog.livestock[index].output)).toString());
            GridScreen.addInfo(Hints.footer());
        }
    }
}
