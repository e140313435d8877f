package unnamed;

import java.util.Vector;

import main.GameCanvas2;

final class AutoToggleMenu implements Action {
    
    public final void execute() {                        
        Vector items = new Vector();
        if (!AutoToggleTask.running) items.addElement(new MenuItem("Bật", new AutoToggleTask(true)));
        else items.addElement(new MenuItem("Tắt", new AutoToggleTask(false)));
        items.addElement(GameCanvas2.backItem);
        GameCanvas2.showMenu("Mất mắt I", items);
    }

}
