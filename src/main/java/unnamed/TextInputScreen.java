/*
 * Native text box for editing the lines that MessageCycler sends: execute puts it on the MIDlet's
 * Display, and commandAction, registered as its listener, hands the text to
 * MessageCycler.setMessages on OK and returns to MainCanvas.canvas after either command.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

import main.MainCanvas;
import main.GameMidlet;

final class TextInputScreen implements CommandListener, Step
{
    public TextInputScreen() {
        // Holds up to 1024 characters.
        this.inputBox = new TextBox(GameText.textInputLabels[0], null, 1024, TextField.NON_PREDICTIVE);
        this.okCommand = new Command(GameText.textInputLabels[1], Command.OK, 1);
        this.cancelCommand = new Command(GameText.textInputLabels[2], Command.BACK, 1);
        this.inputBox.addCommand(this.okCommand);
        this.inputBox.addCommand(this.cancelCommand);
        this.inputBox.setTicker(new Ticker(GameText.textInputLabels[3]));
        this.inputBox.setCommandListener(this);
    }
    
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command == this.okCommand) {
            // setMessages ignores null and otherwise replaces the lines with this text split at
            // '\n'.
            MessageCycler.setMessages(this.inputBox.getString());
        }
        // Cancel returns without touching the messages.
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.canvas);
    }
    
    public final void execute() {
        Display.getDisplay(GameMidlet.instance).setCurrent(this.inputBox);
    }
    
    private TextBox inputBox;
    private Command okCommand;
    private Command cancelCommand;
}
