/*
 * Shows an untitled menu of three entries, each bound to an action that sends one network command:
 * 1, 2 and 3 in listing order.
 */
package unnamed;

import java.util.Vector;

final class ShopMenu implements Step
{
    public final void execute() {
        final Vector items = new Vector();
        items.addElement(new MenuItem("Shop", new EnterShopAction()));
        items.addElement(new MenuItem("Salon", new EnterSalonAction()));
        items.addElement(new MenuItem("Gift", new EnterGiftShopAction()));
        main.MainCanvas.showMenu(null, items);
    }
}
