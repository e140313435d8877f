package unnamed;

final class mrxx implements Step, Runnable 
{
	public static boolean running = false;
    private boolean enabled;

    public mrxx(boolean enabled)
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
    
    public final void run()
    {
        running = true;

        while(running)
        {           
            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException ex){}

            // Marah
            Game.performAction(8);
        }
    }
}
