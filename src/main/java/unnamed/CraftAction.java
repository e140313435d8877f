/*
 * Action that checks the stock of every ingredient of one recipe before crafting. It shows a
 * message naming the first ingredient that falls short. When none is short, it asks the game
 * server to start the craft and closes the grid screen.
 */
package unnamed;

final class CraftAction implements Action {

    private final Recipe recipe;

    CraftAction(Recipe recipe) {
        this.recipe = recipe;
    }

    public final void execute() {
        // Every ingredient must be in stock before crafting starts.
        for (int i = 0; i < recipe.ingredientIds.length; i++) {
            String name;
            ProfileData inv;
            // Both branches look up stock the same way; only the displayed name differs. Ids below
            // 50 and 100 or more use the plain product name. Ids 50 to 99 get a prefix when the
            // product kind is 1 or 2, and an empty name for any other kind.
            if (recipe.ingredientIds[i] < 100) {
                inv = GameState.findStock(recipe.ingredientIds[i]);
                name = recipe.ingredientIds[i] < 50
                        ? GameState.getProduct(recipe.ingredientIds[i]).name
                        : (GameState.getProduct(recipe.ingredientIds[i]).kind == 1
                                ? new StringBuffer().append(GameStrings.firstKindPrefix).append(" ").append(GameState.getProduct(recipe.ingredientIds[i]).name).toString()
                                : (GameState.getProduct(recipe.ingredientIds[i]).kind == 2
                                        ? new StringBuffer().append(GameStrings.secondKindPrefix).append(" ").append(GameState.getProduct(recipe.ingredientIds[i]).name).toString()
                                        : ""));
            } else {
                inv = GameState.findStock(recipe.ingredientIds[i]);
                name = GameState.getProduct(recipe.ingredientIds[i]).name;
            }
            // A missing stock entry counts as not enough. The method returns on the first short
            // ingredient, so nothing is sent to the server.
            if (inv == null || inv.amount < recipe.ingredientAmounts[i]) {
                main.MainCanvas.showMessage(new StringBuffer().append(GameStrings.notEnoughText).append(name).toString());
                return;
            }
        }
        // Reached only when every ingredient passed the check. The grid screen is closed right
        // after the request is issued.
        GameServer.getInstance().startCraft(recipe.id);
        GridScreen.getInstance().close();
    }
}
