package unnamed;

import java.util.Vector;

final class ShopMenu implements Step
{
    public final void execute() {
        final Vector items = new Vector();
        items.addElement(new MenuItem("Shop", new GameCommand1Action()));
        items.addElement(new MenuItem("Salon", new GameCommand2Action()));
        items.addElement(new MenuItem("Gift", new GameCommand3Action()));
        main.GameCanvas2.showMenu(null, items);
    }
}
