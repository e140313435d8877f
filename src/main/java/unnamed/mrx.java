package unnamed;

import java.util.Vector;

final class mrx implements Step
{
	public final void execute()
    {
        Vector options = new Vector();

        if(!mrxx.running)
        {
            options.addElement(new MenuItem("Bật", new mrxx(true)));
        }
        else
        {
            options.addElement(new MenuItem("Tắt", new mrxx(false)));
        }

        options.addElement(main.GameCanvas2.backItem);

        main.GameCanvas2.showMenu("Auto Marah", options);
    }
}
