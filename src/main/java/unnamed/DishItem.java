/*
 * Grid cell for one recipe. It paints the product icon in its cell. When it is the selected item,
 * it also draws a centred row of ingredient icons with their required amounts, using the warning
 * font where stock is short and putting "+" between icons. On focus, the selected item fills the
 * info panel with the name, duration, value and craft hint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class DishItem extends MenuItem {

    private final Recipe recipe;
    private final int index;

    DishItem(String label, Action action, Recipe recipe, int index) {
        super(label, action);
        this.recipe = recipe;
        this.index = index;
    }

    public final void paint(Graphics g, int x, int y) {
        Catalog.drawIcon(g, GameState.getProduct(recipe.productId).iconId,
                x + GridScreen.cellSize / 2, y + GridScreen.cellSize / 2, 3);

        // The ingredient row is drawn shifted by the shared PlayerMover.scrollX offset, with the
        // clip widened to the full grid height. The clip reset and the opposite translate at the
        // end must stay paired with this, or later cells draw shifted. Note that the end restores
        // a fixed clip, not the one in force before the call.
        g.translate(0, PlayerMover.scrollX);
        g.setClip(0, 0, 5 * GridScreen.cellSize, GridScreen.height);

        // The selected recipe also shows its ingredient row with the needed amounts.
        if (index == GridScreen.selectedIndex) {
            for (int i = 0; i < recipe.ingredientIds.length; i++) {
                // Slots are 30 * scale wide and the row is centred on half the width. With 3
                // ingredients, scale 1 and width 240, the left edges are 120 - 45 = 75, then 105
                // and 135.
                int left = GridScreen.width / 2 - recipe.ingredientIds.length * 30 * Layout.scale / 2 + i * 30 * Layout.scale;
                // The row sits at a fixed height below two cell rows and the padding, whatever the
                // scroll.
                int top = (GridScreen.cellSize << 1) + 25 * Layout.scale + (Layout.padding << 2) + 10 * (Layout.scale - 1);
                ProfileData stock;
                // The id range picks the drawing path. Below 50 the product draws itself, 50 to 99
                // draws the product's icon image, and 100 or more draws through the catalog icon
                // id.
                if (recipe.ingredientIds[i] < 50) {
                    stock = GameState.findStock(recipe.ingredientIds[i]);
                    GameState.getProduct(recipe.ingredientIds[i]).draw(g, 7, left + 15 * (Layout.scale - 1), top, 3);
                } else if (recipe.ingredientIds[i] < 100) {
                    stock = GameState.findStock(recipe.ingredientIds[i]);
                    ItemFactory.drawCentered(g, GameState.getProduct(recipe.ingredientIds[i]).icon,
                            left + 15 * (Layout.scale - 1), top, 3);
                } else {
                    stock = GameState.findStock(recipe.ingredientIds[i]);
                    Catalog.drawIcon(g, GameState.getProduct(recipe.ingredientIds[i]).iconId,
                            left + 15 * (Layout.scale - 1), top, 3);
                }
                TextRenderer font = main.MainCanvas.font;
                // A null stock entry counts as short, as in the craft check, so the amount is
                // shown in the warning font.
                if (stock == null || stock.amount < recipe.ingredientAmounts[i]) {
                    font = main.MainCanvas.warningFont;
                }
                font.drawString(g, new StringBuffer(String.valueOf(recipe.ingredientAmounts[i])).toString(),
                        left - 1 + 15 * (Layout.scale - 1), top + 8 * Layout.scale, 2);
                // The "+" is placed half a slot to the right of the icon, after every ingredient
                // except the last.
                if (i != recipe.ingredientIds.length - 1) {
                    main.MainCanvas.font.drawString(g, "+",
                            left + 15 * Layout.scale + 15 * (Layout.scale - 1), top, 2);
                }
            }
        }

        g.setClip(0, 0, 5 * GridScreen.cellSize, GridScreen.visibleRows * GridScreen.cellSize - GridScreen.bottomMargin);
        g.translate(0, -PlayerMover.scrollX);
    }

    /**
     * Only the item whose index is selected fills the info panel.
     */
    public final void onFocus() {
        if (index == GridScreen.selectedIndex) {
            GridScreen.clearInfo();
            GridScreen.addInfo(recipe.name);
            // The duration is the recipe's minutes followed by a literal "p".
            GridScreen.addInfo(new StringBuffer().append(GameStrings.durationLabel).append(recipe.minutes).append("p").toString());

            Product product = GameState.getProduct(recipe.productId);
            // The normal price wins. The alternative price is shown, with its note, only when the
            // normal price is not positive. When neither price is positive, no value line is
            // added.
            if (product.price > 0) {
                GridScreen.addInfo(new StringBuffer().append(GameStrings.valueLabel).append(main.MainCanvas.formatMoney(product.price)).append(GameStrings.currencySuffix).toString());
            } else if (product.altPrice > 0) {
                GridScreen.addInfo(new StringBuffer().append(GameStrings.valueLabel).append(main.MainCanvas.formatMoney(product.altPrice)).append(GameStrings.currencySuffix).append("(").append(GameStrings.altCurrencyNote).append(")").toString());
            }
            GridScreen.addInfo(GameStrings.craftHint);
        }
    }
}
