package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;

import main.MainCanvas;
import main.GameMidlet;

/**
 * Shows a titled information text in a native alert, as TextInputScreen shows its native text
 * box; dismissing it returns to the game canvas.
 */
final class InfoDialogAction implements Action {
    private final String title;
    private final String text;

    public InfoDialogAction(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public final void execute() {
        Alert alert = new Alert(title, text, null, AlertType.INFO);
        // FOREVER keeps the alert up until the player dismisses it.
        alert.setTimeout(Alert.FOREVER);
        // The canvas given here is the screen the display returns to after the alert is dismissed.
        Display.getDisplay(GameMidlet.instance).setCurrent(alert, MainCanvas.canvas);
    }
}
