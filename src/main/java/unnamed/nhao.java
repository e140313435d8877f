package unnamed;

final class nhao implements Step
{
	public final void execute()
	{
		main.GameCanvas2.closeMenu();
        Network.getInstance().sendCommand(11);
	}
}
