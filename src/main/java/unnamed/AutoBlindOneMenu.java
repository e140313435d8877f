package unnamed;

import java.util.Vector;

import main.GameCanvas2;

final class AutoBlindOneMenu implements Action {
    
    public final void execute() {                        
        Vector items = new Vector();
        if (!AutoBlindOneTask.running) items.addElement(new MenuItem("Bật", new AutoBlindOneTask(true)));
        else items.addElement(new MenuItem("Tắt", new AutoBlindOneTask(false)));
        items.addElement(GameCanvas2.backItem);
        GameCanvas2.showMenu("Mất mắt I", items);
    }

}
