package unnamed;

final class GameCommand3Action implements Step
{
    @Override
    public void execute() {
        Network.getInstance().sendCommand(3);
    }
}
