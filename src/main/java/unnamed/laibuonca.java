/*
 * Resets the canvas, then sends network code 4 when executed.
 */
package unnamed;

import main.MainCanvas;

final class laibuonca
implements Action
{
	public void execute()
	{
		MainCanvas.reset();
		Network.getInstance().sendCode(4);
	}
}
