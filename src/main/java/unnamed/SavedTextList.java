/*
 * Shows a native LCDUI list of saved names over the game. When the user confirms an entry, its
 * matching value is copied into the static savedText and the game canvas comes back. execute
 * builds and shows the list, and commandAction handles every command on it. split is a standalone
 * helper that breaks a string on a separator; RecentItemStore also uses it to read its store.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import main.GameMidlet;

final class SavedTextList implements Step, CommandListener
{	
	private TextField nameField;
	private TextField valueField;
	private Command okCommand;
	private Command backCommand;
    private Command cancelCommand;
    private Command helpCommand;
    private Command clearCommand;
    private Command saveCommand;
    private Command deleteCommand;
    private Command resetCommand;
	/**
	 * Parallel to itemValues: the index picked in the list reads itemValues, so both arrays need
	 * the same length and order.
	 */
	private String[] itemNames;
	private String[] itemValues;
    private List list;
	public static String savedText = "";

    private static int screenState;
	public static String listIdKey = new String(new byte[] {108, 105, 115, 116, 73, 68});

    SavedTextList()
	{
		okCommand = new Command(UiText.labels[0], Command.OK, 1);
		backCommand = new Command(UiText.labels[1], Command.BACK, 2);
		cancelCommand = new Command(UiText.labels[2], Command.SCREEN, 2);
		helpCommand = new Command(UiText.labels[3], Command.SCREEN, 2);
		// helpCommand and clearCommand share the label at index 3.
		clearCommand = new Command(UiText.labels[3], Command.SCREEN, 2);
		saveCommand = new Command(UiText.labels[4], Command.SCREEN, 2);	
		deleteCommand = new Command(UiText.labels[5], Command.SCREEN, 2);	
		resetCommand = new Command(UiText.labels[6], Command.SCREEN, 2);

		// The constructor leaves both empty, so the list built by execute has no entries until
		// these arrays hold data.
		itemNames = new String[0];
		itemValues = new String[0];
    }

	/** Shows the saved names in a native list; OK keeps the chosen one's value in savedText. */
	public final void execute()
	{
		// A new List is made on each call from the current itemNames, and IMPLICIT makes picking
		// an entry fire List.SELECT_COMMAND.
		list = new List("", List.IMPLICIT, itemNames, null);
		list.addCommand(okCommand);
		list.addCommand(backCommand);
		list.setCommandListener(this);
		showScreen(list);
	}

	/** OK (or choosing an entry) keeps the value of the chosen name; every command goes back to the game. */
	public final void commandAction(Command command, Displayable displayable)
	{
		// getSelectedIndex returns -1 on an empty list, so this check leaves savedText unchanged
		// instead of indexing out of range.
		if ((command == okCommand || command == List.SELECT_COMMAND) && list.getSelectedIndex() >= 0)
			savedText = itemValues[list.getSelectedIndex()];
		// Back and any other command skip the copy but still return to the game canvas.
		showScreen(main.MainCanvas.canvas);
	}

	/**
	 * Swaps whatever the midlet's Display shows for the given screen.
	 */
	private static void showScreen(Displayable screen)
    {
        Display.getDisplay(GameMidlet.midlet).setCurrent(screen);
    }
	
	public static String[] split(String value, String separator)
    {
        Vector result = new Vector();
        int index;

        index = value.indexOf(separator);

        // Each pass cuts off the text before the separator, and the separator itself. Example:
        // split("a,b,", ",") gives {"a", "b", ""}. The separator must not be empty, because
        // indexOf of an empty string keeps returning 0 and the loop never ends.
        while (index >= 0)
        {
            result.addElement(value.substring(0, index));
            value = value.substring(index + separator.length());

            index = value.indexOf(separator);
        }

        // The text after the last separator is always added, so the result has at least one
        // element, and text without the separator gives a one-element array.
        result.addElement(value);
        
        String[] array = new String[result.size()];

        if(result.size() > 0)
        {

            for(int a=0;a<result.size();a++)
            {
                array[a] = (String)result.elementAt(a);
            }
        }

        return array;
    }
}
