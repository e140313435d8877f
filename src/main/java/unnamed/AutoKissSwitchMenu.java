package unnamed;

import java.util.Vector;
import main.GameCanvas2;

final class AutoKissSwitchMenu implements Step
{
    /**
     * Offers start while polling is stopped and stop while it runs, followed by the back option.
     */
    public final void execute() {
        final Vector vector = new Vector();
        if (!AutoKissUntilPairedTask.running) {
            vector.addElement(new MenuItem(GameText.autoKissLabels[0], new AutoKissUntilPairedTask(true)));
        }
        else {
            vector.addElement(new MenuItem(GameText.autoKissLabels[1], new AutoKissUntilPairedTask(false)));
        }
        vector.addElement(GameCanvas2.backItem);
        GameCanvas2.showMenu(GameText.autoKissLabels[3], vector);
    }
}
