/*
 * Sends network command 2 and does nothing else.
 */
package unnamed;

final class EnterSalonAction implements Step
{
    @Override
    public void execute() {
        Network.getInstance().sendCommand(2);
    }
}
