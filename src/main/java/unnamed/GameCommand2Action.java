package unnamed;

final class GameCommand2Action implements Step
{
    @Override
    public void execute() {
        Network.getInstance().sendCommand(2);
    }
}
