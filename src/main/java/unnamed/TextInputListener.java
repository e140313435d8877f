/*
 * Opens a native LCDUI form holding one text field of up to 100 characters, with send and back
 * commands, in place of the game canvas. The listener keeps the form's own OK command and field,
 * so commandAction can tell the two commands apart. OK with non-empty text sends it as text type
 * 2; either command then restores the full-screen canvas. OK with empty text leaves the form
 * showing.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import main.MainCanvas;
import main.GameMidlet;

final class TextInputListener
implements CommandListener
{
	private final Command okCommand;
	private final TextField textField;

	/**
	 * Wraps open() as an Action, so a menu item can launch the form.
	 */
	static final Action OPEN = new Action()
	{
		public void execute()
		{
			open();
		}
	};

	TextInputListener(Command okCommand, TextField textField)
	{
		this.okCommand = okCommand;
		this.textField = textField;
	}

	/** Shows the native chat form: OK sends its line to the area, either command goes back to the game. */
	static void open()
	{
		Form form = new Form(GameStrings.chatLabel);
		TextField field = new TextField(null, "", 100, TextField.ANY);
		Command ok = new Command(GameStrings.sendLabel, Command.OK, 1);
		form.append(field);
		form.addCommand(ok);
		form.addCommand(new Command(GameStrings.labelBack, Command.BACK, 2));
		form.setCommandListener(new TextInputListener(ok, field));
		Display.getDisplay(GameMidlet.midlet).setCurrent(form);
	}

	public final void commandAction(Command c, Displayable d)
	{
		// The commands are compared by identity, so only this form's OK command sends.
		if (c == okCommand)
		{
			if (textField.getString().equals(""))
				return;
			Network.getInstance().sendText((byte)2, textField.getString());
		}
		MainCanvas.canvas.setFullScreenMode(true);
		Display.getDisplay(GameMidlet.midlet).setCurrent(MainCanvas.canvas);
	}
}
