/*
 * Closes the current menu first, then sends network command 11.
 */
package unnamed;

final class nhao implements Step
{
	public final void execute()
	{
		main.MainCanvas.closeMenu();
        Network.getInstance().sendCommand(11);
	}
}
