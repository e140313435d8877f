package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * A one-line text input field. Keys type into it: a character key adds itself, a digit key
 * adds its digit (or cycles through the keyLetters for that key in text mode), clear
 * and backspace delete. Input mode 1 takes digits only, 2 hides the text, 3 is plain text.
 */
public class MapUnit {
    /** Letters under each keypad key (0-9, *, #), for text mode; swapped by the layout toggles. */
    public static String[] keyLetters = GameText.mapKey[0];
    public static String[] otherKeyLetters = GameText.mapKey[1];

    public int x, y, width = 80, height;
    public boolean visible = true;
    private boolean focused;
    private StringBuffer text = new StringBuffer();
    private int mode = 3;
    /**
     * lastKey is -1 when no multi-tap is pending. tapIndex is the letter that tap is showing.
     */
    private int lastKey = -1, tapIndex;
    private long lastTap;
    private boolean done;
    private MenuItem deleteItem;

    public MapUnit() {
        height = MainCanvas.font.height + 4;
        deleteItem = new MenuItem(GameStrings.labelDelete, new Action() {
            public void execute() {
                handleKey(-8);
            }
        });
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setInputMode(int mode) {
        this.mode = mode;
    }

    public int getInputMode() {
        return mode;
    }

    public String getText() {
        return text.toString();
    }

    public void setText(String s) {
        text = new StringBuffer(s);
        // A new text ends any pending multi-tap, so the next key starts a new letter.
        lastKey = -1;
    }

    /** The field's soft-key command: delete the last character. */
    public MenuItem getDeleteItem() {
        return deleteItem;
    }

    public boolean isDone() {
        return done;
    }

    /** The soft key to highlight once the entry is confirmed: OK. */
    public int getResult() {
        return 1;
    }

    public void update() {
        // After a second without a key the multi-tap ends, so the same key then adds a new letter.
        if (lastKey >= 0 && System.currentTimeMillis() - lastTap > 1000)
            lastKey = -1;
    }

    public void handleKey(int key) {
        if (!visible)
            return;
        // -8 is the clear key (the delete command sends it too) and 8 is backspace. Each drops one
        // character, and an empty text stays empty.
        if (key == -8 || key == 8) {
            if (text.length() > 0)
                text.setLength(text.length() - 1);
            lastKey = -1;
        } else if (key == 10 || key == 13) {
            // Only sets the flag. Nothing in this class clears it.
            done = true;
        } else if (key >= Canvas.KEY_NUM0 && key <= Canvas.KEY_NUM9) {
            // The field takes the digit, so it does not also move or fire.
            MainCanvas.keyStates[key - Canvas.KEY_NUM0] = false;
            // In text mode a digit may first be a VNI key. Otherwise, and in the other modes, it
            // goes to multi-tap.
            if (mode != 3 || !InputMethod.compose(text, (char) key))
                typeDigit(key - Canvas.KEY_NUM0);
        } else if (key >= 32 && mode != 1) {
            if (mode == 2 || !InputMethod.compose(text, (char) key))
                text.append((char) key);
            lastKey = -1;
        }
    }

    private void typeDigit(int d) {
        // Digit-only mode types the digit itself, as does any key with no letters.
        String letters = mode == 1 ? "" : keyLetters[d];
        long now = System.currentTimeMillis();
        if (letters.length() == 0) {
            text.append((char) ('0' + d));
        } else if (d == lastKey && now - lastTap < 1000 && text.length() > 0) {
            tapIndex = (tapIndex + 1) % letters.length();
            text.setCharAt(text.length() - 1, letters.charAt(tapIndex));
        } else {
            tapIndex = 0;
            text.append(letters.charAt(0));
        }
        // A key with no letters never starts a multi-tap.
        lastKey = letters.length() == 0 ? -1 : d;
        lastTap = now;
    }

    public void paint(Graphics g) {
        if (!visible)
            return;
        g.setColor(0xffffff);
        g.fillRect(x, y, width, height);
        g.setColor(focused ? 0xd04000 : 0x606060);
        g.drawRect(x, y, width - 1, height - 1);
        String shown = getText();
        if (mode == 2) {
            StringBuffer stars = new StringBuffer();
            for (int i = 0; i < shown.length(); i++)
                stars.append('*');
            shown = stars.toString();
        }
        // Text wider than the field less its 3 px insets shifts left so its end stays visible. 100
        // px of text in an 80 px field shifts by 26.
        int over = MainCanvas.font.stringWidth(shown) - (width - 6);
        int tx = x + 3 - (over > 0 ? over : 0);
        // Clipping to inside the border keeps shifted text from spilling out.
        g.setClip(x + 1, y + 1, width - 2, height - 2);
        MainCanvas.font.drawString(g, shown, tx, y + 2, 0);
        // The cursor blinks: 500 ms shown, 500 ms hidden.
        if (focused && (System.currentTimeMillis() / 500) % 2 == 0) {
            int cx = tx + MainCanvas.font.stringWidth(shown) + 1;
            g.setColor(0);
            g.drawLine(cx, y + 2, cx, y + height - 3);
        }
        // Reset to the whole screen, not to the clip in use before.
        g.setClip(0, 0, MainCanvas.width, MainCanvas.height);
    }
}
