package unnamed;

final class msxx implements Step, Runnable 
{
	public static boolean running = false;
    private boolean enabled;

    public msxx(boolean enabled)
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

        new Thread(this).start();
    }

    public final void run ()
    {
        running = true;
        
        while(running)
        {
           
            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException ex){}

            // Manyun
            Game.performAction(107);
        }
    }
}
