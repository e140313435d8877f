package unnamed;

import java.util.Vector;

final class nlx implements Step
{
	public final void execute()
    {
        Vector options = new Vector();

        if(!nlxx.running)
        {
            options.addElement(new MenuItem("Bật", new nlxx(true)));
        }
        else
        {
            options.addElement(new MenuItem("Tắt", new nlxx(false)));
        }

        options.addElement(main.GameCanvas2.backItem);

        main.GameCanvas2.showMenu("Auto Nangis", options);
    }
}
