package unnamed;

import javax.microedition.lcdui.Graphics;

final class RecipeItem extends MenuItem {

    private final ShopEntry recipe;
    private final int mode;

    RecipeItem(String label, int type, ShopEntry recipe, int mode) {
        super(label, 8, type);
        this.recipe = recipe;
        this.mode = mode;
    }

    public final void paint(Graphics g, int x, int y) {
        ItemFactory.drawCentered(g, recipe.image, x + Screen3.cellSize / 2, y + Screen3.cellSize / 2, 3);
    }

    public final void onFocus() {
        // mode counts from the first slot after the livestock entries. With 4 livestock entries,
        // selectedIndex 6 matches mode 2.
        if (mode == Screen3.selectedIndex - Catalog.livestock.length) {
            Screen3.clearInfo();
            // The name is followed by the level in brackets, then cost, description and footer.
            Screen3.addInfo(new StringBuffer().append(recipe.name).append("(").append(recipe.level).append(GameStrings.levelSuffix).append(")").toString());
            Screen3.addInfo(new StringBuffer().append(GameStrings.costLabel).append(main.GameCanvas2.formatPrice(recipe.price[0], recipe.price[1], false)).toString());
            Screen3.addInfo(recipe.description);
            Screen3.addInfo(Hints.footer());
        }
    }
}
