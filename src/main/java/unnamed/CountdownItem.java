/*
 * Menu entry that paints the state of the craft in progress: the product icon of the recipe in
 * GameState.craftingRecipeId, the remaining time just under the icon, and the recipe name one line
 * lower, all centred horizontally.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class CountdownItem extends MenuItem {

    CountdownItem(String label, Action action) {
        super(label, 2, action);
    }

    /**
     * The x and y arguments are ignored; every position comes from the canvas width and the grid
     * screen height.
     */
    public final void paint(Graphics g, int x, int y) {
        Recipe recipe = Catalog.getRecipe(GameState.craftingRecipeId);
        Product product = GameState.getProduct(recipe.productId);
        Catalog.drawIcon(g, product.iconId, main.MainCanvas.width / 2, GridScreen.height / 2 - 30, 3);
        main.MainCanvas.font.drawString(g, recipe.name, main.MainCanvas.width / 2,
                GridScreen.height / 2 - 30 + 5 + Catalog.getIcon(product.iconId).height / 2 + Layout.lineHeight + 2, 2);
        String txt = "";
        // The time is split without zero padding. For example, 3725 seconds gives hours 1, minutes
        // 2, seconds 5 and the text "1:2:5", while 65 seconds gives "1:5" and 5 seconds gives "5".
        int hours = GameState.remainingSeconds / 3600;
        TextRenderer font = main.MainCanvas.warningFont;
        if (hours > 0) {
            txt = new StringBuffer().append(hours).append(":").toString();
        }
        int minutes = (GameState.remainingSeconds - hours * 3600) / 60;
        if (minutes > 0 || hours > 0) {
            txt = new StringBuffer().append(txt).append(minutes).append(":").toString();
        }
        int seconds = (GameState.remainingSeconds - hours * 3600 - minutes * 60);
        txt = new StringBuffer().append(txt).append(seconds).toString();
        // At zero the split text is replaced by the time-up string, drawn in the normal font
        // instead of the warning font.
        if (GameState.remainingSeconds == 0) {
            txt = GameStrings.timeUpText;
            font = main.MainCanvas.font;
        }
        font.drawString(g, txt, main.MainCanvas.width / 2, GridScreen.height / 2 - 30 + 5 + Catalog.getIcon(product.iconId).height / 2, 2);
    }
}
