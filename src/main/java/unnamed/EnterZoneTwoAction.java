/*
 * Sends network command 0 and does nothing else.
 */
package unnamed;

final class EnterZoneTwoAction implements Step
{
    @Override
    public void execute() {
        Network.getInstance().sendCommand(0);
    }
}
