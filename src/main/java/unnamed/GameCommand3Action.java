package unnamed;

final class GameCommand3Action implements Step
{
    @Override
    public void execute() {
        Game.getInstance().sendCommand((byte)3);
    }
}
