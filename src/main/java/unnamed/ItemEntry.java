package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.GameMidlet;

final class ItemEntry extends MenuItem {
   private final ProfileData item;
   private final int index;

   ItemEntry(String label, Action action, ProfileData item, int index) {
      super(label, action);
      this.item = item;
      this.index = index;
   }

   /**
    * The icon is centred in a cellSize cell whose top-left is x, y.
    */
   public final void paint(Graphics g, int x, int y) {
      Catalog.drawIcon(g, this.item.iconId, x + GridScreen.cellSize / 2, y + GridScreen.cellSize / 2, 3);
   }

   /**
    * Info is filled only when this entry is the selected one. It shows the description, the
    * first price, and the player's money.
    */
   public final void onFocus() {
      if (this.index == GridScreen.selectedIndex) {
         GridScreen.clearInfo();
         GridScreen.addInfo(this.item.description);
         GridScreen.addInfo(new StringBuffer(String.valueOf(GameStrings.pricePrefix)).append(MainCanvas.formatMoney(this.item.prices[0])).append(GameStrings.currencySuffix).toString());
         GridScreen.addInfo(new StringBuffer(String.valueOf(GameStrings.balancePrefix)).append(GameMidlet.player.getMoney()).toString());
      }

   }
}
