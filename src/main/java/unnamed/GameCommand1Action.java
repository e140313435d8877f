package unnamed;

final class GameCommand1Action implements Step
{
    @Override
    public void execute() {
        Game.getInstance().sendCommand((byte)1);
    }
}
