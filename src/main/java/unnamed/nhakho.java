/*
 * A menu step that hands off to GameState to show the warehouse view.
 */
package unnamed;

final class nhakho implements Step
{
	public final void execute()
	{
		GameState.getInstance().showWarehouse();
	}
}
