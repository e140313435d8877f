package unnamed;

import java.util.Vector;

import main.GameCanvas2;

final class AutoStandTwoMenu implements Step
{
    public final void execute() {
        final Vector options = new Vector();
        if (!AutoToggleTask8.running) {
            options.addElement(new MenuItem("B\u1eadt", new AutoToggleTask8(true)));
        }
        else {
            options.addElement(new MenuItem("T\u1eaft", new AutoToggleTask8(false)));
        }
        options.addElement(GameCanvas2.backItem);
        GameCanvas2.showMenu("B\u1eadt t\u1eaft auto", options);
    }
}
