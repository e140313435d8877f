package unnamed;

import main.MainCanvas;

final class ItemPurchaseAction implements Step
{
    public ItemPurchaseAction(final int itemId, final int quantity) {
        this.quantity = quantity;
        this.itemId = itemId;
    }
    
    /**
     * The quantity must lie between 1 and 99 to fit the byte sent. Non-numeric console input counts
     * as an invalid quantity.
     */
    public final void execute() {
        int n = this.quantity;
        // -1 means the quantity is read from the console input
        if (this.quantity == -1) {
            try {
                n = Integer.parseInt(MainCanvas.dialog.box.getText());
            } catch (NumberFormatException e) {
                n = 0;
            }
        }
        if (n <= 0 || n >= 100) {
            MainCanvas.showMessage(GameText.quantityMessages[1]);
            return;
        }
        // Item 31 is bought with mode 2, all others with mode 1.
        if (this.itemId == 31) {
            GameServer.getInstance().buyItem((short)this.itemId, (byte)n, 2);
            return;
        }
        GameServer.getInstance().buyItem((short)this.itemId, (byte)n, 1);
    }
    
    private int itemId;
    private int quantity;
}
