/*
 * Shows a modal message box. setupMessage sizes and wraps the text and builds a fresh input field,
 * then one of the two show methods sets the right command and makes the dialog the current screen.
 * Layout and painting are placed against the top of the bottom bar, bars[0].offset. While the
 * dialog is shown, keys go to the field and its result becomes the selection.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Modal message box. While shown it is the current screen and draws its wrapped text, an optional
 * image and the input field above the bottom bar.
 */
public final class DialogBox extends BaseScreen {

    private String[] lines;
    private int height, width;
    private Image image;
    public MapUnit box;
    private Action okAction;

    public DialogBox()
    {
        box = new MapUnit();
        box.visible = false;
    }

    /**
     * Id 120 is the cancel command set in setupMessage and just drops the dialog; any other id is
     * forwarded to the main screen.
     */
    public final void handleAction(int id, int arg) {
        switch (id) {
            case 120:
                main.MainCanvas.currentScreen = null;
                break;
            default:
                main.MainCanvas.mainScreen.onCommand(id, arg);
                break;
        }
    }

    /**
     * Call this after a show method, because setupMessage clears the image and resets the height;
     * the image height is added on top of that.
     */
    public final void setImage(Image gfx) {
        image = gfx;
        height += image.getHeight();
        layout();
    }

    public final void layout() {
        box.x = main.MainCanvas.centerX - box.width / 2;
        // This reduces to bars[0].offset - 5 - box.height - 8, so an offset of 300 with a field
        // height of 20 gives a y of 267, just above the bar.
        box.y = main.MainCanvas.screenHeight - ((main.MainCanvas.screenHeight - main.MainCanvas.bars[0].offset) + 5) - box.height - 8;
    }

    public final void showMessage(String message, int command, int inputMode) {
        setupMessage(message, inputMode);
        rightCommand = new MenuItem(GameStrings.labelOk, command);
        main.MainCanvas.currentScreen = this;
        box.setVisible(true);
    }

    private void setupMessage(String message, int inputMode) {
        image = null;
        width = main.MainCanvas.screenWidth - 40;
        height = 70 * Layout.scale;
        // Width starts at screenWidth - 40, shrinks to fit short text plus 20, and is never below
        // half the screen: on a 240-wide screen a 60-wide message gives 80, then 120.
        if (main.MainCanvas.font.stringWidth(message) + 20 < width) {
            width = main.MainCanvas.font.stringWidth(message) + 20;
        }
        if (width < main.MainCanvas.screenWidth / 2) {
            width = main.MainCanvas.screenWidth / 2;
        }
        lines = main.MainCanvas.font.wrap(message, width - 20);
        box = new MapUnit();
        box.visible = false;
        box.width = width - 10;
        layout();
        box.setText("");
        box.setInputMode(inputMode);
        leftCommand = new MenuItem(GameStrings.labelCancel, 120);
        centerCommand = null;
        main.MainCanvas.currentScreen = this;
    }

    public final void showMessageWithAction(String message, Action callback, int inputMode) {
        setupMessage(message, inputMode);
        // Unlike showMessage, the field appears only when input is requested.
        if (inputMode != 0) box.setVisible(true);
        okAction = callback;
        rightCommand = new MenuItem(GameStrings.labelOk, okAction);
        main.MainCanvas.currentScreen = this;
    }

    public final void paint(Graphics g) {
        main.MainCanvas.drawBackground(g);
        main.MainCanvas.painter.drawBox(g, main.MainCanvas.centerX - width / 2, main.MainCanvas.screenHeight - height - ((main.MainCanvas.screenHeight - main.MainCanvas.bars[0].offset) + 5), width, height, 0);
        // Box top, plus half the free height above the field, minus half the text block, so the
        // lines are centred in that space.
        int baseY = main.MainCanvas.screenHeight - height - ((main.MainCanvas.screenHeight - main.MainCanvas.bars[0].offset) + 5) + (height - box.height - 8) / 2 - (lines.length >> 1) * Layout.lineHeight - Layout.lineHeight / 2;
        int yOffset;
        if (image != null) {
            g.drawImage(image, main.MainCanvas.centerX, box.y - image.getHeight() / 2 - 5 * Layout.scale, 3);
            yOffset = baseY - image.getHeight() / 2;
        } else {
            yOffset = baseY;
        }
        int i = 0;
        while (i < lines.length) {
            main.MainCanvas.font.drawString(g, lines[i], main.MainCanvas.centerX, yOffset, 2);
            i++;
            yOffset += Layout.lineHeight;
        }
        box.paint(g);
        if (DeviceConfig.touchEnabled) {
            main.MainCanvas.painter.clearBackground(g);
            main.MainCanvas.painter.drawButtons(g, leftCommand, rightCommand, selection);
            return;
        }
        super.paint(g);
    }

    public final void onKeyPressed(int keyCode) {
        box.handleKey(keyCode);
    }

    public final void update() {
        box.update();
        if (box.isDone()) {
            selection = box.getResult();
        }
        // On touch devices outside state 0, the painter drives the buttons instead of the base
        // screen.
        if (DeviceConfig.touchEnabled && main.MainCanvas.state != 0) {
            main.MainCanvas.painter.updateButtons(leftCommand, rightCommand, selection);
        } else {
            super.update();
        }
    }
}
