package unnamed;

final class ConfirmDelaySetting implements Step
{
	public static int chargeLimit = 3 * 60;

    private short itemId;
    
    public ConfirmDelaySetting(short itemId)
    {
        this.itemId = itemId;
    }
    
    public final void execute()
    {
        int charge;
        
        try
		{
            charge = Integer.parseInt(main.GameCanvas2.dialog.box.getText());

            if(charge >= 0)
        	{
            	chargeLimit = charge;
            }
        	
            main.GameCanvas2.refreshScreen();
            WheelScreen.getInstance().start(main.GameCanvas2.currentScreen, itemId);

        }
		catch(Exception e)
		{
			main.GameCanvas2.showMessage(GameStrings.TEXT_ERROR);
		}
    }
}
