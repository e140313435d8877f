/*
 * Grid cell for a shop entry placed after the livestock entries in the same grid. It paints the
 * entry's image centred in the cell. When selected, it fills the info panel with the name and
 * level, the cost, the description and a footer hint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class RecipeItem extends MenuItem {

    private final ShopEntry recipe;
    private final int index;

    RecipeItem(String label, int type, ShopEntry recipe, int index) {
        super(label, 8, type);
        this.recipe = recipe;
        this.index = index;
    }

    public final void paint(Graphics g, int x, int y) {
        ItemFactory.drawCentered(g, recipe.image, x + GridScreen.cellSize / 2, y + GridScreen.cellSize / 2, 3);
    }

    public final void onFocus() {
        // index counts from the first slot after the livestock entries. With 4 livestock entries,
        // selectedIndex 6 matches index 2.
        if (index == GridScreen.selectedIndex - Catalog.livestock.length) {
            GridScreen.clearInfo();
            GridScreen.addInfo(new StringBuffer().append(recipe.name).append("(").append(recipe.level).append(GameStrings.levelSuffix).append(")").toString());
            // The cost is formatted from both parts of the entry's price array.
            GridScreen.addInfo(new StringBuffer().append(GameStrings.costLabel).append(main.MainCanvas.formatPrice(recipe.price[0], recipe.price[1], false)).toString());
            GridScreen.addInfo(recipe.description);
            GridScreen.addInfo(Hints.footer());
        }
    }
}
