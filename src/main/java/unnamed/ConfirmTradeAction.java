/*
 * When Game.canConfirm accepts the units, sends a trade using units[0]'s text as the player and
 * units[1]'s as the item, then closes the menu and clears the active screen.
 */
package unnamed;

import main.MainCanvas;

final class ConfirmTradeAction implements Action {
    private final MapUnit[] units;

    ConfirmTradeAction(Game game, MapUnit[] units) {
        this.units = units;
    }

    public final void execute() {
        if (Game.canConfirm(units)) {
            String player = units[0].getText();
            String item = units[1].getText();
            Network.getInstance().sendTrade(player, item);
            MainCanvas.closeMenu();
            MenuScreen.getInstance();
            MainCanvas.activeScreen = null;
        }
    }
}
