package unnamed;

import java.util.Vector;

final class msx implements Step
{
	public final void execute()
    {
        Vector options = new Vector();

        if(!msxx.running)
        {
            options.addElement(new MenuItem("Bật", new msxx(true)));
        }
        else
        {
            options.addElement(new MenuItem("Tắt", new msxx(false)));
        }

        options.addElement(main.GameCanvas2.backItem);

        main.GameCanvas2.showMenu("Auto Manyun", options);
    }
}
