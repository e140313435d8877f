package unnamed;

final class GameCommand1Action implements Step
{
    @Override
    public void execute() {
        Network.getInstance().sendCommand(1);
    }
}
