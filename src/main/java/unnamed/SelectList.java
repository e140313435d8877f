/*
 * Shared strip of tabs laid out left to right, with one selected tab wide enough for a title.
 * setup sizes and centres the box, resets selection and scrolling and allocates per-tab values and
 * timers; setTitle moves the selection and scrolls to keep it in view; setValue marks other tabs;
 * tappedRowOffset turns a pointer press on a tab into a move relative to the selection. paint
 * hands the state to the static drawListBox, which MenuScreen calls too. height is the horizontal
 * span and width the vertical one, as layout and paint use them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.MainCanvas;

/**
 * Shared list box that lays its rows out left to right. It holds the selection, the scroll window
 * and per-row values and timers. Drawing is delegated to MainCanvas.listRenderer.
 */
public final class SelectList {

    public static SelectList instance;

    public static SelectList getInstance() {
        if (instance == null)
            instance = new SelectList();
        return instance;
    }

    public SelectList() {
        SelectList.tabHeight = (byte)(Layout.lineHeight << 1);
        // rowHeight is each tab's horizontal size: 17 with touch on an existing canvas, else 10,
        // times scaleLevel + 1, so 10 at level 1 becomes 20.
        if (MainCanvas.canvas != null && DeviceConfig.touchEnabled) {
            this.rowHeight = 17;
        }
        else {
            this.rowHeight = 10;
        }
        if (MainCanvas.scaleLevel != 0) {
            this.rowHeight *= MainCanvas.scaleLevel + 1;
        }
    }

    public final void setup(final String title, final int height, final int width, final int itemCount) {
        this.height = height;
        this.width = width;
        this.itemCount = itemCount;
        // A null title keeps the previous title and titleWidth; either way the tab is at least 40
        // wide.
        if (title != null) {
            this.title = title;
            // long titles are cut to 10 characters when wider than half the list
            if (MainCanvas.font.stringWidth(this.title) > this.height / 2 && this.title.length() > 10) {
                this.title = this.title.substring(0, 10);
            }
            this.titleWidth = 10 + MainCanvas.font.stringWidth(this.title) + ((MainCanvas.scaleLevel != 0) ? (35 * MainCanvas.scaleLevel) : 0);
        }
        if (this.titleWidth < 40) {
            this.titleWidth = 40;
        }
        this.layout();
        this.selected = 0;
        this.values = new int[itemCount];
        this.timers = new int[itemCount];
        // visibleRows counts the selected tab: height 200, titleWidth 60 and rowHeight 10 give 14,
        // which fit since 13 * 10 + 60 = 190.
        this.visibleRows = (this.height - this.titleWidth) / this.rowHeight;
        this.firstVisible = 0;
    }

    public final void layout() {
        this.left = MainCanvas.centerX - this.height / 2;
        this.top = (MainCanvas.screenHeight - MainCanvas.softkeyHeight) / 2 - this.width / 2;
    }

    /**
     * Sets the value and a random timer for the row. The selected row is left untouched. row must be
     * below itemCount.
     */
    public final void setValue(final int value, final int row) {
        if (row == this.selected) {
            return;
        }
        this.values[row] = value;
        this.timers[row] = MathUtil.random(20);
    }

    public final void setTitle(final String title, final int selected) {
        // The newly selected tab loses its mark; an index past values is still selected.
        if (this.values != null && selected < this.values.length) {
            this.values[selected] = 0;
        }
        int newTitleWidth;
        // titleWidth only grows here, and visibleRows is recomputed only when it does.
        if ((newTitleWidth = MainCanvas.font.stringWidth(this.title = title) + 10) > this.titleWidth) {
            this.visibleRows = (this.height - (this.titleWidth = newTitleWidth)) / this.rowHeight;
        }
        this.selected = selected;
        // Once the index reaches visibleRows the window is placed with the selection as its last
        // tab: 5 visible and selected 7 give firstVisible 3, tabs 3 to 7.
        if (this.selected >= this.visibleRows && this.visibleRows > 0) {
            this.firstVisible = this.selected - (this.visibleRows - 1);
        }
        if (this.selected < this.firstVisible) {
            this.firstVisible = this.selected;
        }
    }

    public final void resize(final int count) {
        this.values = new int[count];
        this.timers = new int[count];
        this.itemCount = count;
    }

    /**
     * Returns the signed distance from the selection to the tapped tab, 0 without a press or a
     * hit. Tabs after the selection are shifted by titleWidth - rowHeight, as drawListBox places
     * them.
     */
    public final int tappedRowOffset() {
        if (MainCanvas.pointerPressed) {
            for (int i = this.selected - 1; i >= this.firstVisible; --i) {
                if (MainCanvas.inArea(this.left + 3 + (i - this.firstVisible) * this.rowHeight, this.top + 3, this.rowHeight, SelectList.tabHeight)) {
                    return i - this.selected;
                }
            }
            // The right-hand search ends at the window's end, or at itemCount when there are fewer
            // items than visible rows.
            int n = this.itemCount;
            if (this.itemCount >= this.visibleRows) {
                n = this.visibleRows + this.firstVisible;
            }
            for (int j = this.selected + 1; j < n; ++j) {
                if (MainCanvas.inArea(this.left + 3 + (j - this.firstVisible) * this.rowHeight + (this.titleWidth - this.rowHeight), this.top + 3, this.rowHeight, SelectList.tabHeight)) {
                    return j - this.selected;
                }
            }
        }
        return 0;
    }

    public final void paint(final Graphics graphics) {
        drawListBox(graphics, this.left, this.top, this.width, this.height, this.selected, this.firstVisible, this.rowHeight, this.titleWidth, SelectList.tabHeight, this.itemCount, this.visibleRows, this.timers, this.values, this.title);
        MainCanvas.paintScreen(graphics);
    }

    /**
     * The list box: a frame of vertical extent vExtent and horizontal extent hExtent, and along its
     * top a strip rowExtent high of tabs laid left to right from first, visible of them: the
     * selected one titleWidth wide with the title, the others rowHeight wide, each marked while its
     * value is set (blinking by its timer).
     */
    public static void drawListBox(Graphics g, int left, int top, int vExtent, int hExtent, int selected, int first, int rowHeight, int titleWidth, int rowExtent, int count, int visible, int[] timers, int[] values, String title) {
        paintFrame(g, left, top, hExtent, vExtent);
        for (int i = first; i < count && i < first + visible; i++) {
            // Worked: left 0, rowHeight 10, titleWidth 40 and selected 2 put tab 1 at 13, tab 2 at
            // 23 and tab 3 at 63.
            int x = left + 3 + (i - first) * rowHeight + (i > selected ? titleWidth - rowHeight : 0);
            int w = i == selected ? titleWidth : rowHeight;
            fillBox(x, top + 3, w - 1, rowExtent, i == selected ? colors[1] : colors[0], g);
            g.setColor(colors[2]);
            g.drawRect(x, top + 3, w - 1, rowExtent);
            if (i == selected && title != null) {
                MainCanvas.font.drawString(g, title, x + w / 2, top + 3 + (rowExtent - MainCanvas.font.height) / 2, 2);
            } else if (values != null && i < values.length && values[i] != 0 && (timers == null || (timers[i]++ / 5) % 2 == 0)) {
                fillBox(x + rowHeight / 4, top + 3 + rowExtent / 4, rowHeight / 2, rowExtent / 2, colors[2], g);
            }
        }
    }

    public static void paintFrame(final Graphics graphics, final int x, final int y, final int width, final int height) {
        fillBox(x, y, width, height, SelectList.colors[0], graphics);
        graphics.setColor(SelectList.colors[2]);
        graphics.drawRect(x, y, width, height);
        graphics.setColor(12450472);
        // Three outlines: colors[2] on the edge, then two fixed colours inset by 1 and 2.
        graphics.drawRect(x + 1, y + 1, width - 2, height - 2);
        graphics.setColor(5738823);
        graphics.drawRect(x + 2, y + 2, width - 4, height - 4);
    }

    public static void fillBox(final int x, final int y, final int width, final int height, final int color, final Graphics graphics) {
        graphics.setColor(color);
        graphics.fillRect(x, y, width, height);
    }

    public int width;
    public int height;
    private int itemCount;
    private int titleWidth;
    public int left;
    public int top;
    public int rowHeight;
    public int selected;
    private int firstVisible;
    private int visibleRows;
    public int[] values;
    public int[] timers;
    private String title;
    public static Font font;
    public static Font boldFont;
    public static byte tabHeight;
    /**
     * Index 0 fills frames and tabs, 1 fills the selected tab, 2 draws outlines and marks.
     */
    public static int[] colors = { 0xfff4d8, 0xffc060, 0x8a5a20 };
}
