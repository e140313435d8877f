package unnamed;

import main.GameCanvas2;

final class sanbay implements Step
{
    @Override
    public void execute() {
        GameCanvas2.closeMenu();
        Network.getInstance().sendCommand((byte)(-1));
    }
}
