package unnamed;

import main.GameCanvas2;

final class laibuonca
implements Action
{
	public void execute()
	{
		GameCanvas2.reset();
		Network.getInstance().sendCode(4);
	}
}
