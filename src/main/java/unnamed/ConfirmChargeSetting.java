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
            delayValue = Integer.parseInt(main.GameCanvas2.dialog.box.getText());

            if(delayValue >= 0)
        	{
            	delaySeconds = delayValue;
            }
        	
            main.GameCanvas2.refreshScreen();
            WheelScreen.getInstance().start(main.GameCanvas2.currentScreen, worldId);

        }
		catch(Exception e)
		{
			main.GameCanvas2.showMessage(GameStrings.TEXT_ERROR);
		}
    }
}
