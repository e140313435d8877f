package unnamed;

import java.util.Vector;

import main.GameCanvas2;

// Menu to switch the repeating background loop on or off.
final class AutoMeletMenu implements Action {

    public final void execute() {
        Vector var1 = new Vector();
        // Only the opposite of the current state is offered, plus the close item.
        if (!AutoMeletTask.running) {
            var1.addElement(new MenuItem("Bật", new AutoMeletTask(true)));
        } else {
            var1.addElement(new MenuItem("Tắt", new AutoMeletTask(false)));
        }

        var1.addElement(GameCanvas2.backItem);
        GameCanvas2.showMenu("Auto Melet", var1);
    }
}
