package unnamed;

import main.GameCanvas2;

final class quayso implements Step
{
    public final void execute() {
        GameCanvas2.closeMenu();
        Network.getInstance().sendRequest(2000000212);
    }
}
