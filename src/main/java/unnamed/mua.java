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

        StatusPoller.waitUntilCount(111, memberSize);
        StatusPoller.waitUntilCount(111, memberSize);

		main.GameCanvas2.showMessage(GameText.listLabelsI[0]);

        int worldIndex = GameState.currentWorld;
        
        for (int memberIndex = 0; memberIndex < memberSize; memberIndex++)
        {
            Member member = (Member) membersCopy.elementAt(memberIndex);
            
            if (member.ready)
            {
                GameServer.getInstance().collect(worldIndex, memberIndex, 111);
                collected = true;
            }

            if (member.done)
            {                
                GameServer.getInstance().collect(worldIndex, memberIndex, 111);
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
