/*
 * Draws text in one Font and colour, caching the font height for line spacing. drawString maps the
 * anchor to Graphics flags. wrap and drawBoxed measure through stringWidth.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text in one font and colour. Anchors: 0 left, 1 right, 2 centre.
 */
public class TextRenderer {
    public Font face;
    public int color;
    public int height;

    public TextRenderer(Font face, int color) {
        this.face = face;
        this.color = color;
        height = face.getHeight();
    }

    public int stringWidth(String s) {
        return face.stringWidth(s);
    }

    public void drawString(Graphics g, String s, int x, int y, int anchor) {
        g.setFont(face);
        g.setColor(color);
        // Text is always top-aligned; any anchor other than 1 or 2 draws left-aligned.
        g.drawString(s, x, y, Graphics.TOP | (anchor == 1 ? Graphics.RIGHT : anchor == 2 ? Graphics.HCENTER : Graphics.LEFT));
    }

    /** Splits s into lines no wider than w, breaking at spaces and at '\n'. */
    public String[] wrap(String s, int w) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int i = 0;
        while (i <= s.length()) {
            int end = i;
            while (end < s.length() && s.charAt(end) != ' ' && s.charAt(end) != '\n')
                end++;
            String word = s.substring(i, end);
            String tried = line.length() == 0 ? word : line + " " + word;
            // A word is moved to a new line only when the line already holds text. A word wider
            // than w alone stays whole on its own line. For "ab cd" where only "ab" fits, "ab" is
            // pushed and "cd" starts the next line.
            if (line.length() > 0 && stringWidth(tried) > w) {
                lines.addElement(line.toString());
                line = new StringBuffer(word);
            } else {
                line = new StringBuffer(tried);
            }
            if (end < s.length() && s.charAt(end) == '\n') {
                lines.addElement(line.toString());
                line = new StringBuffer();
            }
            i = end + 1;
        }
        if (line.length() > 0 || lines.size() == 0)
            lines.addElement(line.toString());
        String[] out = new String[lines.size()];
        lines.copyInto(out);
        return out;
    }

    /** A centred box with the text, for the waiting and status line. */
    public void drawBoxed(Graphics g, String s) {
        // Six pixels of padding on each side. The box is height+8 tall, with the text 4 pixels
        // below its top.
        int w = stringWidth(s) + 12;
        int x = main.MainCanvas.centerX - w / 2;
        int y = main.MainCanvas.centerY - height / 2 - 4;
        g.setColor(0xfff8e0);
        g.fillRect(x, y, w, height + 8);
        g.setColor(0x804000);
        g.drawRect(x, y, w - 1, height + 7);
        drawString(g, s, main.MainCanvas.centerX, y + 4, 2);
    }
}
