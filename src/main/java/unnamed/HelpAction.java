package unnamed;

import main.GameCanvas2;

/**
 * Shows the help text.
 */
final class HelpAction implements Action {
    public final void execute() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < GameText.helpLines.length; i++)
            text.append(GameText.helpLines[i]).append('\n');
        GameCanvas2.showMessage(text.toString().trim());
    }
}
