/*
 * Builds the Auto Manyun menu: one item that starts or stops AutoManyunTask, depending on the
 * task's shared running flag, plus the shared back item.
 */
package unnamed;

import java.util.Vector;

final class AutoManyunMenu implements Step
{
	public final void execute()
    {
        Vector options = new Vector();

        // The flag is read once here, so the menu shows the state at the moment it opens.
        if(!AutoManyunTask.running)
        {
            options.addElement(new MenuItem("Bật", new AutoManyunTask(true)));
        }
        else
        {
            options.addElement(new MenuItem("Tắt", new AutoManyunTask(false)));
        }

        options.addElement(main.MainCanvas.backItem);

        main.MainCanvas.showMenu("Auto Manyun", options);
    }
}
