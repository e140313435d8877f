package unnamed;

final class ngoaio implements Step
{
	public final void execute()
    {
        main.GameCanvas2.closeMenu();
        Network.getInstance().sendCommand(9);
    }
}
