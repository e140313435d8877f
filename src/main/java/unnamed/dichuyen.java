/*
 * Action that builds a five-entry menu, each entry with its own action, and shows it through the
 * main menu with 0 as the second argument.
 */
package unnamed;

import java.util.Vector;

final class dichuyen implements Action {

    dichuyen() {
        super();
    }

    public final void execute() {
    	Vector v;
		(v = new Vector<MenuItem>()).addElement(new MenuItem("Khu ngoại ô", new ngoaio()));
		v.addElement(new MenuItem("Khu nhà ở", new nhao()));
		v.addElement(new MenuItem("Nông trại", new nongtrai()));
		// Unlike the other entries, this one uses SetModeAction, built with no arguments.
		v.addElement(new MenuItem("Về nhà", new SetModeAction()));
		v.addElement(new MenuItem("Mua sắm", new ShopMenu()));
		main.MainCanvas.menu.show(v, 0);
    }
    
}
