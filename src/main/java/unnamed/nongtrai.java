package unnamed;

final class nongtrai implements Step
{
	public final void execute()
	{
		 main.GameCanvas2.closeMenu();
        Network.getInstance().sendCommand(10);
	}
}
