package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * Draws the shared parts of the screens: boxes, text, the soft-key bar and the login form's
 * layout and remember box.
 */
public class Painter {

    /** Places the login box, its fields and the remember box above the soft-key bar. */
    public void layoutLogin(LoginScreen s) {
        int fh = MainCanvas.font.height + 4;
        // At most 220 wide, leaving 8 pixels each side on narrower screens: a width of 176 gives
        // 160.
        s.boxWidth = MainCanvas.width - 16 > 220 ? 220 : MainCanvas.width - 16;
        s.boxX = (MainCanvas.width - s.boxWidth) / 2;
        // Three field rows of fh + 4 each, plus the remember line and 14 pixels of padding.
        s.boxHeight = 3 * (fh + 4) + Layout.lineHeight + 14;
        // The box's lower edge sits 4 pixels above the soft-key bar.
        s.boxY = MainCanvas.bottom - s.boxHeight - 4;
        // The screen centres the labels on the name label's width, so the column leaves room
        // for the password label on the same left edge.
        int labels = 2 * MainCanvas.font.stringWidth(GameStrings.TEXT_PASSWORD_LABEL + ":")
                - MainCanvas.font.stringWidth(GameStrings.TEXT_LOGIN_LABEL + ":") + 2 * Layout.margin;
        MapUnit[] fields = { s.loginField, s.passwordField, s.confirmField };
        for (int i = 0; i < fields.length; i++) {
            fields[i].x = s.boxX + labels + 4;
            // Rows start 6 pixels into the box, one pitch of fh + 4 apart.
            fields[i].y = s.boxY + 6 + i * (fh + 4);
            // Each field stretches to 8 pixels short of the box's right edge.
            fields[i].width = s.boxX + s.boxWidth - 8 - fields[i].x;
            fields[i].height = fh;
        }
        // The hint takes the place of the third row, the confirm field's.
        s.hintX = s.loginField.x;
        s.hintY = s.confirmField.y;
        s.itemHeight = fh;
    }

    public void drawBox(Graphics g, int x, int y, int w, int h, int style) {
        g.setColor(style == 0 ? 0xfff4d8 : 0xe0e0e0);
        g.fillRoundRect(x, y, w, h, 8, 8);
        g.setColor(0x8a5a20);
        // The w - 1 and h - 1 keep the outline inside the filled area, since the outline is drawn
        // one pixel larger than its size.
        g.drawRoundRect(x, y, w - 1, h - 1, 8, 8);
    }

    public void drawText(Graphics g, String s, int x, int y, int anchor) {
        MainCanvas.font.drawString(g, s, x, y, anchor);
    }

    /** The remember box: ticked when checked, framed when selected (index 2). */
    public void drawRememberBox(Graphics g, int x, int y, int selected, boolean checked) {
        int size = MainCanvas.font.height - 2;
        g.setColor(0xffffff);
        g.fillRect(x, y + 2, size, size);
        g.setColor(selected == 2 ? 0xd04000 : 0x606060);
        g.drawRect(x, y + 2, size, size);
        if (checked) {
            // Two strokes make the tick: down to the bottom middle, then up to the top right.
            g.drawLine(x + 2, y + 2 + size / 2, x + size / 2, y + size);
            g.drawLine(x + size / 2, y + size, x + size - 1, y + 4);
        }
        drawText(g, GameStrings.TEXT_REMEMBER, x + size + 4, y + 1, 0);
    }

    public void clearBackground(Graphics g) {
        g.setColor(0xfff4d8);
        // Fills only the soft-key strip below bottom.
        g.fillRect(0, MainCanvas.bottom, MainCanvas.width, MainCanvas.height - MainCanvas.bottom);
    }

    /** The touch buttons: the same bar, the selected button framed. */
    public void drawButtons(Graphics g, MenuItem left, MenuItem right, int selected) {
        drawBar(g, left, null, right);
        // Only index 1 gets a frame, around the bar's right third where the right label sits.
        if (selected == 1 && right != null)
            g.drawRect(MainCanvas.width * 2 / 3, MainCanvas.bottom, MainCanvas.width / 3 - 1, MainCanvas.softkeyHeight - 1);
    }

    /** A tap on the left or right half of the bar chooses that button. */
    public void updateButtons(MenuItem left, MenuItem right, int selected) {
        // A tap anywhere on the bar picks by half: left of centerX is the left item, anywhere else
        // the right.
        if (MainCanvas.pointerPressed && MainCanvas.pointerY >= MainCanvas.bottom)
            MainCanvas.currentScreen.select(MainCanvas.pointerX < MainCanvas.centerX ? left : right);
    }

    /** The soft-key bar with the labels of the three items. */
    public void drawBar(Graphics g, MenuItem left, MenuItem center, MenuItem right) {
        int y = MainCanvas.bottom;
        g.setColor(0x603010);
        g.fillRect(0, y, MainCanvas.width, MainCanvas.height - y);
        TextRenderer f = MainCanvas.font;
        // The font colour is saved and restored, so the white bar text does not carry into later
        // drawing.
        int c = f.color;
        f.color = 0xffffff;
        if (left != null)
            f.drawString(g, left.label, 2, y + 2, 0);
        if (center != null)
            f.drawString(g, center.label, MainCanvas.centerX, y + 2, 2);
        if (right != null)
            f.drawString(g, right.label, MainCanvas.width - 2, y + 2, 1);
        f.color = c;
    }
}
