/*
 * Runs on a new thread so that the waits do not block the caller. It waits twice for action 112
 * against the member count and shows a start message. It then sends action 112 for each member
 * that needs care or cleaning, and reports whether anything was sent.
 */
package unnamed;

import java.util.Vector;

final class mua2 implements Step, Runnable 
{
	private static boolean running = false;

    public final void execute()
    {
        (new Thread(this)).start();
    }

    public final void run()
    {
        Vector plots = GameState.members;
        boolean sent = false;
        // The count is read once before the waits, so the loop assumes the shared vector still
        // holds that many members.
        int plotCount = plots.size();
        
        SubMenuAction.waitUntilCount(112, plotCount);
        SubMenuAction.waitUntilCount(112, plotCount);

		main.MainCanvas.showMessage(GameText.itemUseMessages[0]);

        int ownerId = GameState.ownerId;
		
        for (int plotIndex = 0; plotIndex < plotCount; plotIndex++)
        {
            Member plot = (Member) plots.elementAt(plotIndex);

            // A member needing both care and cleaning gets the same action sent twice.
            if (plot.needsCare)
            {
                GameServer.getInstance().sendSlotAction(ownerId, plotIndex, 112);
                sent = true;
            }

            if (plot.needsCleaning)
            {                
                GameServer.getInstance().sendSlotAction(ownerId, plotIndex, 112);
                sent = true;
            }
        }

		// The final message depends only on whether at least one send happened.
		if(sent)
        {
            main.MainCanvas.showMessage(GameText.itemUseMessages[3]);
        }
        else
        {
            main.MainCanvas.showMessage(GameText.itemUseMessages[4]);
        }
    }
}
