/*
 * A menu step that forwards its stored mode to RecentItemStore.buildMenu with no options vector.
 */
package unnamed;

final class StoreMenuAction implements Step
{
	private int mode;

	public StoreMenuAction(int mode)
	{
		this.mode = mode;
	}
	
	public final void execute()
	{
		RecentItemStore.buildMenu(null, mode);
	}
}
