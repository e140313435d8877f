/*
 * A menu step that hands off to GameState to show the kitchen view.
 */
package unnamed;

final class nhabep implements Step
{
	public final void execute()
	{
		GameState.getInstance().showKitchen();
	}
}
