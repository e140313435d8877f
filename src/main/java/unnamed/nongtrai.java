/*
 * Closes the current menu first, then sends network command 10.
 */
package unnamed;

final class nongtrai implements Step
{
	public final void execute()
	{
		 main.MainCanvas.closeMenu();
        Network.getInstance().sendCommand(10);
	}
}
