package unnamed;

import main.MainCanvas;

/**
 * Opens the trade form: the player to trade with and the item offered (its name or id); OK offers
 * the trade (ConfirmTradeAction), the left key closes the form.
 */
final class TradeForm implements Action {
    public void execute() {
        // The same two fields go to the form and to ConfirmTradeAction, so the action gets what
        // the form fills in.
        MapUnit[] fields = { new MapUnit(), new MapUnit() };
        MenuScreen form = MenuScreen.getInstance();
        form.open(fields, GameStrings.tradeLabel, GameStrings.tradeFieldLabels,
                new MenuItem(GameStrings.labelOk, new ConfirmTradeAction(Game.getInstance(), fields)));
        // Set after open, so the form is filled in before it becomes the active screen.
        MainCanvas.activeScreen = form;
    }
}
