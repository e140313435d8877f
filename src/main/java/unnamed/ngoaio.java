/*
 * Closes the current menu first, then sends network command 9.
 */
package unnamed;

final class ngoaio implements Step
{
	public final void execute()
    {
        main.MainCanvas.closeMenu();
        Network.getInstance().sendCommand(9);
    }
}
