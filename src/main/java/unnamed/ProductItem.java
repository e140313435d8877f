package unnamed;

import javax.microedition.lcdui.Graphics;

final class ProductItem extends MenuItem {

    private final Product product;
    private final int index;

    ProductItem(String label, int type, Product product, int index) {
        super(label, 9, type);
        this.product = product;
        this.index = index;
    }

    public final void paint(Graphics g, int x, int y) {
        product.draw(g, x + GridScreen.cellSize / 2, y + GridScreen.cellSize / 2);
    }

    /**
     * Only the item whose index is the selected index fills the info panel. The cost line is
     * formatted from both prices.
     */
    public final void onFocus() {
        if (index == GridScreen.selectedIndex) {
            GridScreen.clearInfo();
            GridScreen.addInfo(product.name);
            GridScreen.addInfo(new StringBuffer().append(GameStrings.costLabel).append(main.MainCanvas.formatPrice(product.price, product.altPrice, false)).toString());
        }
    }
}
