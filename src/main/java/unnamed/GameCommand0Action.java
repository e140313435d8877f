package unnamed;

final class GameCommand0Action implements Step
{
    @Override
    public void execute() {
        Game.getInstance().sendCommand((byte)0);
    }
}
