/*
 * Action that builds a five-entry menu, each entry bound to its own action, and opens it through
 * showMenu with a null first argument.
 */
package unnamed;

import java.util.Vector;

final class dichchuyen implements Action {

    dichchuyen() {
        super();
    }

    public final void execute() {
    	Vector v;
		(v = new Vector<MenuItem>()).addElement(new MenuItem("Chọn Map", new MapTravelAction(this, -1)));
		v.addElement(new MenuItem("Khu Trống", new khutrong()));
		v.addElement(new MenuItem("TopTen", new TopTenMenu()));
		v.addElement(new MenuItem("Di chuyển", new dichuyen()));
		v.addElement(new MenuItem(InputMethodText.label(), new InputMethodOption(0)));
		main.MainCanvas.showMenu(null, v);
    }
}
