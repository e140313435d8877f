/*
 * With code -1 it opens a five-item menu whose entries are npc steps carrying fixed codes. Any
 * other code is sent through Network.sendItemSelect, so picking an entry reaches that branch with
 * the entry's code.
 */
package unnamed;

import java.util.Vector;

final class npc implements Step
{
	private int code;
    
    public npc(int code)
    {
        this.code = code;
    }
    
    public final void execute()
    {
        // -1 is the only value that opens the menu. Every other code, including zero or negative
        // ones, is sent as is.
        if(code != -1)
        {
            Network.getInstance().sendItemSelect(code);
        }
        else
        {
           Vector options = new Vector();
           // All five codes are above 2000000000, the same id range that RecentItemStore saves and
           // sends through ItemSelectAction.
           options.addElement(new MenuItem("Quay số", new npc(2000000361)));
           options.addElement(new MenuItem("Vé số", new npc(2000000297)));
           options.addElement(new MenuItem("Lái buôn nông trại", new npc(2000000531)));
           options.addElement(new MenuItem("Lái buôn cá", new npc(2000000251)));
           options.addElement(new MenuItem("Nhiệm vụ", new npc(2000000147)));
           main.MainCanvas.showMenu(null, options);
        }
    }
}
