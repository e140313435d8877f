/*
 * Joins every help line into one text, each followed by a newline, and shows it as a message.
 */
package unnamed;

import main.MainCanvas;

/**
 * Shows the help text.
 */
final class HelpAction implements Action {
    public final void execute() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < GameText.helpLines.length; i++)
            text.append(GameText.helpLines[i]).append('\n');
        // trim drops the newline after the last line.
        MainCanvas.showMessage(text.toString().trim());
    }
}
