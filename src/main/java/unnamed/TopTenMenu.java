package unnamed;

import java.util.Vector;

import main.GameCanvas2;

final class TopTenMenu implements Action {
    
    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Top Câu Cá", new CaucaRankAction()));
        items.addElement(new MenuItem("Top Cao Thủ", new CaothuRankAction()));
        GameCanvas2.menu.show(items, 0);
    }
}
