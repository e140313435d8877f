/*
 * Sets the shared selected flag, then sends the stored index through Network.sendItemSelect.
 */
package unnamed;

final class ItemSelectAction implements Step
{
	private int index;
    public static boolean selected;
   
    public ItemSelectAction(int index)
    {
        this.index = index;
    }
    
    public final void execute()
    {
        selected = true;
       
        Network.getInstance().sendItemSelect(index);
    }
}
