/*
 * Shows a menu of two ranking options, running CaucaRankAction and CaothuRankAction, through
 * MainCanvas.menu with index 0, and no back entry.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class TopTenMenu implements Action {
    
    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Top Câu Cá", new CaucaRankAction()));
        items.addElement(new MenuItem("Top Cao Thủ", new CaothuRankAction()));
        MainCanvas.menu.show(items, 0);
    }
}
