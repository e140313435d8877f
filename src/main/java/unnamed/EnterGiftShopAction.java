/*
 * Sends network command 3 and does nothing else.
 */
package unnamed;

final class EnterGiftShopAction implements Step
{
    @Override
    public void execute() {
        Network.getInstance().sendCommand(3);
    }
}
