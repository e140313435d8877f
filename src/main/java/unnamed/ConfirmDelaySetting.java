/*
 * Reads a number from the shared dialog box and keeps it as chargeLimit when it is not negative.
 * It then refreshes the screen and starts WheelScreen with the current screen and itemId.
 */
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
            charge = Integer.parseInt(main.MainCanvas.dialog.box.getText());

            // A negative entry keeps the old limit (180 by default), but the wheel still starts.
            if(charge >= 0)
        	{
            	chargeLimit = charge;
            }
        	
            main.MainCanvas.refreshScreen();
            WheelScreen.getInstance().start(main.MainCanvas.currentScreen, itemId);

        }
		catch(Exception e)
		{
			// Any exception, including text that is not a whole number, ends up here, and the
			// wheel is not started.
			main.MainCanvas.showMessage(GameStrings.TEXT_ERROR);
		}
    }
}
