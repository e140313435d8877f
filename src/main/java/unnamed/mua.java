package unnamed;

import java.util.Vector;

final class mua implements Step, Runnable 
{
	private static boolean running = false;

    public final void execute()
    {
        (new Thread(this)).start();
    }

    public final void run()
    {
        Vector membersCopy = GameState.members;
        boolean collected = false;
        int memberSize = membersCopy.size();

        SubMenuAction.waitUntilCount(111, memberSize);
        SubMenuAction.waitUntilCount(111, memberSize);

		main.GameCanvas2.showMessage(GameText.listLabelsI[0]);

        int worldIndex = GameState.ownerId;
        
        for (int memberIndex = 0; memberIndex < memberSize; memberIndex++)
        {
            Plot member = (Plot) membersCopy.elementAt(memberIndex);
            
            if (member.needsCare)
            {
                GameServer.getInstance().sendSlotAction(worldIndex, memberIndex, 111);
                collected = true;
            }

            if (member.needsCleaning)
            {                
                GameServer.getInstance().sendSlotAction(worldIndex, memberIndex, 111);
                collected = true;
            }
        }
        
        if(collected)
        {
            main.GameCanvas2.showMessage(GameText.listLabelsI[3]);
        }
        else
        {
            main.GameCanvas2.showMessage(GameText.listLabelsI[4]);
        }
    }
}
