/*
 * Builds the Auto Nangis menu: one item that starts or stops AutoNangisTask, depending on the
 * task's shared running flag, plus the shared back item.
 */
package unnamed;

import java.util.Vector;

final class AutoNangisMenu implements Step
{
	public final void execute()
    {
        Vector options = new Vector();

        // The flag is read once here, so the menu shows the state at the moment it opens.
        if(!AutoNangisTask.running)
        {
            options.addElement(new MenuItem("Bật", new AutoNangisTask(true)));
        }
        else
        {
            options.addElement(new MenuItem("Tắt", new AutoNangisTask(false)));
        }

        options.addElement(main.MainCanvas.backItem);

        main.MainCanvas.showMenu("Auto Nangis", options);
    }
}
