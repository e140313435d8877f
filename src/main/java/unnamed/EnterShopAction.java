/*
 * Sends network command 1 and does nothing else.
 */
package unnamed;

final class EnterShopAction implements Step
{
    @Override
    public void execute() {
        Network.getInstance().sendCommand(1);
    }
}
