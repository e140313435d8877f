package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas2;
import main.GameMidlet;

final class ItemEntry extends MenuItem {
   private final StockItem itemRef;
   private final int actionId;

   ItemEntry(String label, Action action, StockItem itemRef, int actionId) {
      super(label, action);
      this.itemRef = itemRef;
      this.actionId = actionId;
   }

   /**
    * The icon is centred in an iconSize cell whose top-left is x, y.
    */
   public final void paint(Graphics g, int x, int y) {
      Catalog.drawIcon(g, this.itemRef.iconId, x + GridScreen.cellSize / 2, y + GridScreen.cellSize / 2, 3);
   }

   /**
    * Info is filled only when this entry belongs to the current tab. It shows the description, the
    * first price, and the player's money.
    */
   public final void onFocus() {
      if (this.actionId == GridScreen.selectedIndex) {
         GridScreen.clearInfo();
         GridScreen.addInfo(this.itemRef.description);
         GridScreen.addInfo(new StringBuffer(String.valueOf(GameStrings.pricePrefix)).append(GameCanvas2.formatMoney(this.itemRef.prices[0])).append(GameStrings.currencySuffix).toString());
         GridScreen.addInfo(new StringBuffer(String.valueOf(GameStrings.balancePrefix)).append(GameMidlet.player.getMoney()).toString());
      }

   }
}
