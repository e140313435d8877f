/*
 * Acts on an item choice. When item.state is -1, the item is looked up by ids[index]. Kind 99 asks
 * for confirmation before sending the state, mode -1 uses the item directly, and any other mode
 * shows the label at index with an option action.
 */
package unnamed;

import main.MainCanvas;

final class ReportAction implements Action {
   private final ItemTemplate item;
   private final short[] ids;
   private final int index;
   private final int kind;
   private final int mode;
   private final String[] labels;

   ReportAction(ItemTemplate item, short[] ids, int index, int kind, int mode, String[] labels) {
      this.item = item;
      this.ids = ids;
      this.index = index;
      this.kind = kind;
      this.mode = mode;
      this.labels = labels;
   }

   public final void execute() {
      ItemTemplate target = this.item;
      if (this.item.state == -1) {
         target = ItemFactory.getItem(this.ids[this.index]);
      }

      // The chosen item's state is the id that gets sent.
      short id = target.state;
      if (this.kind == 99) {
         MainCanvas.showAlert(GameStrings.confirmUseText, new SendShortAction(id));
      } else if (this.mode == -1) {
         Game.useItem(target);
      } else {
         MainCanvas.showAlert(this.labels[this.index], new ItemOptionAction(this.mode, this.kind, this.index));
      }

   }
}
