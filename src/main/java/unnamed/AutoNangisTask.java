/*
 * Repeats game action 9 every half second on a background thread until stopped. execute with true
 * starts a thread unless one is already running, and execute with false clears the shared flag so
 * the loop ends.
 */
package unnamed;

final class AutoNangisTask implements Step, Runnable 
{
	public static volatile boolean running = false;
	private static volatile Thread loop;
    private boolean enabled;

    public AutoNangisTask(boolean enabled)
    {
        this.enabled = enabled;
    }

    public final void execute()
    {
        if(!enabled)
        {
            running = false;
            return;
        }
        
        if(running)
        {
            return;
        }

        running = true;
        (loop = new Thread(this)).start();
    }
    
    public final void run()
    {
        // Checking loop as well as running means that after a quick stop and restart, the older
        // sleeping thread exits, so only the newest loop keeps acting.
        while(running && loop == Thread.currentThread())
        {
           
            try
            {
                // If running turns false during this sleep, the action below still fires once more
                // before the check ends the loop.
                Thread.sleep(500);
            }
            catch (InterruptedException ex){}

            // Nangis
            Game.performAction(9);
        }
    }
}
