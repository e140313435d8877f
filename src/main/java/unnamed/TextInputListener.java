package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import teldetec.microedition.lcdui.Canvas;

import main.GameCanvas2;
import main.GameMidlet;

final class TextInputListener
implements CommandListener
{
	private final Command okCommand;
	private final TextField textField;

	TextInputListener(Command okCommand, TextField textField)
	{
		this.okCommand = okCommand;
		this.textField = textField;
	}

	public final void commandAction(Command c, Displayable d)
	{
		if (c == okCommand)
		{
			if (textField.getString().equals(""))
				return;
			Network.getInstance().sendText((byte)2, textField.getString());
		}
		((Canvas)GameCanvas2.canvas).setFullScreenMode(true);
		Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas2.canvas);
	}
}
