package unnamed;

import java.util.Vector;

import main.GameCanvas2;

final class AutoKagetMenu implements Action {
    public final void execute() {
        Vector items = new Vector();
        if (!AutoKagetTask.running) {
            items.addElement(new MenuItem("Bật", new AutoKagetTask(true)));
        } else {
            items.addElement(new MenuItem("Tắt", new AutoKagetTask(false)));
        }
        items.addElement(GameCanvas2.backItem);
        GameCanvas2.showMenu("Auto Kaget", items);
    }
}
