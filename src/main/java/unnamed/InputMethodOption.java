/*
 * Mode 0 opens a four-item input method menu whose entries reuse this class with modes 1 to 4. Any
 * other mode passes mode - 1 to InputMethod.select.
 */
package unnamed;

import java.util.Vector;

final class InputMethodOption implements Step
{
	private int mode;
	
	public InputMethodOption(int mode)
	{
		this.mode = mode;
	}
	
	public final void execute()
	{
		switch(mode)
       {
           case 0:
               Vector vector = new Vector();
               vector.addElement(new MenuItem("Telex", new InputMethodOption(1)));
               vector.addElement(new MenuItem("Vni", new InputMethodOption(2)));
               vector.addElement(new MenuItem("English", new InputMethodOption(3)));
               vector.addElement(new MenuItem("Tắt Unikey", new InputMethodOption(4)));
               main.MainCanvas.menu.show(vector, 2);
           return;
   
           default:
               // Example: the fourth entry carries mode 4 and so selects index 3.
               InputMethod.select(mode-1);
           break;
       }
	}
}
