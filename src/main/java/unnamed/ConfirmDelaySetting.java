package unnamed;

final class ConfirmDelaySetting implements Step
{
	public static int delaySeconds = 3 * 60;

    private short worldId;
    
    public ConfirmDelaySetting(short worldId)
    {
        this.worldId = worldId;
    }
    
    public final void execute()
    {
        int delayValue;
        
        try
		{
            delayValue = Integer.parseInt(main.GameCanvas2.inputScreen.textField.getString());

            if(delayValue >= 0)
        	{
            	delaySeconds = delayValue;
            }
        	
            ScreenManager.getInstance().refresh();
            WheelScreen.getInstance().start(main.GameCanvas2.currentScreen, worldId);

        }
		catch(Exception e){}
    }
}
