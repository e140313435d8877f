package unnamed;

final class GameCommand0Action implements Step
{
    @Override
    public void execute() {
        Network.getInstance().sendCommand(0);
    }
}
