package unnamed;

import main.GameCanvas2;

final class SendItemAction implements Action {
   private final StockItem item;

   SendItemAction(StockItem item) {
      this.item = item;
   }

   /**
    * This sends the item id, then shows the waiting indicator.
    */
   public final void execute() {
      Navigator.getInstance().sendItem(this.item.id);
      GameCanvas2.showWaiting();
   }
}
