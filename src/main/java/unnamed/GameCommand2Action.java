package unnamed;

final class GameCommand2Action implements Step
{
    @Override
    public void execute() {
        Game.getInstance().sendCommand((byte)2);
    }
}
