/*
 * Builds the Auto Marah menu: one item that starts or stops AutoMarahTask, depending on the task's
 * shared running flag, plus the shared back item.
 */
package unnamed;

import java.util.Vector;

final class AutoMarahMenu implements Step
{
	public final void execute()
    {
        Vector options = new Vector();

        // The flag is read once here, so the menu shows the state at the moment it opens.
        if(!AutoMarahTask.running)
        {
            options.addElement(new MenuItem("Bật", new AutoMarahTask(true)));
        }
        else
        {
            options.addElement(new MenuItem("Tắt", new AutoMarahTask(false)));
        }

        options.addElement(main.MainCanvas.backItem);

        main.MainCanvas.showMenu("Auto Marah", options);
    }
}
