/*
 * Form screen reached through a lazily created shared instance. open lays out the given MapUnit
 * fields in one column inside a box centred above the soft keys, sets the commands and focuses the
 * first field; handleInput updates every field and moves the focus, onKeyPressed forwards each key
 * to the focused field, and paint draws the screen beneath, the box with a single title tab, then
 * each field with its label lines. Action 0 closes the form by clearing MainCanvas.activeScreen,
 * other ids go to MainCanvas.mainScreen. open must run before input or painting, which read items
 * and labels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.MainCanvas;

/**
 * Modal form of input fields with labels on the left; up and down keys cycle the focus.
 */
public final class MenuScreen extends BaseScreen
{

    public static MenuScreen instance;
    private String title;
    private MapUnit[] items;
    private String[][] labels;
    private int menuX;
    private int menuY;
    private int menuWidth;
    private int menuHeight;
    private int selectedIndex;
    private int titleWidth;

    /**
     * The first call builds the instance, whose width and x come from scaleLevel and screenWidth
     * at that moment and are not recomputed later.
     */
    public static MenuScreen getInstance() {
        if (instance == null) {
            return instance = new MenuScreen();
        }
        return instance;
    }
    
    public final void handleAction(final int id, final int arg) {
        switch (id) {
            case 0: {
                MainCanvas.activeScreen = null;
                return;
            }
            default: {
                MainCanvas.mainScreen.handleAction(id, arg);
            }
        }
    }

    public final void onKeyPressed(final int key) {
        for (int i = 0; i < this.items.length; ++i) {
            if (this.items[i].isFocused()) {
                this.items[i].handleKey(key);
            }
        }
        super.onKeyPressed(key);
    }
    
    public MenuScreen() {
        // Width is 200 plus 88 per scale level: 200 at level 0, 376 at level 2.
        this.menuWidth = 200 + MainCanvas.scaleLevel * 88;
        this.menuX = (MainCanvas.screenWidth - this.menuWidth) / 2;
    }
    
    public final void open(final MapUnit[] items, final String title, final String[][] labels, final MenuItem command) {
        this.leftCommand = new MenuItem(GameStrings.labelSelect, 0);
        this.rightCommand = command;
        this.title = title;
        this.items = items;
        this.labels = labels;
        this.selectedIndex = 0;
        // Each field takes twice items[0].height, so all fields are sized as the first; an empty
        // items array throws here.
        this.menuHeight = BaseScreen.headerHeight + Layout.titleBarHeight + Layout.lineHeight + (items[0].height << 1) * items.length + MainCanvas.scaleLevel * 12;
        this.menuY = (MainCanvas.canvasHeight - MainCanvas.softkeyHeight - this.menuHeight) / 2;
        for (int i = 0; i < items.length; ++i) {
            // All fields share one width based on the first label: box 200 wide, scale 0 and
            // labels[0][0] 50 wide give 200 - 40 - 50 = 110, and the next line puts x at menuX +
            // 200 - 110 - 10 = menuX + 80.
            items[i].width = this.menuWidth - 40 * (MainCanvas.scaleLevel + 1) - MainCanvas.font.stringWidth(labels[0][0]);
            items[i].x = this.menuX + this.menuWidth - items[i].width - 10 * (MainCanvas.scaleLevel + 1);
            items[i].y = this.menuY + SelectList.tabHeight + Layout.titleBarHeight + Layout.lineHeight + (items[0].height * i << 1);
        }
        this.titleWidth = MainCanvas.font.stringWidth(title) + 20 * Layout.scale;
        if (this.titleWidth < 50 + 20 * Layout.scale) {
            this.titleWidth = 50 + 20 * Layout.scale;
        }
        this.focusSelected();
    }
    
    public final void handleInput() {
        for (int i = 0; i < this.items.length; ++i) {
            this.items[i].update();
        }
        boolean moved = false;
        // Focus moves one field per call and wraps: key 2 on the first field selects the last, key
        // 8 on the last selects the first.
        if (MainCanvas.isKeyPressed(2)) {
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.items.length - 1;
            }
            moved = true;
        }
        else if (MainCanvas.isKeyPressed(8)) {
            ++this.selectedIndex;
            if (this.selectedIndex > this.items.length - 1) {
                this.selectedIndex = 0;
            }
            moved = true;
        }
        if (moved) {
            this.focusSelected();
        }
        super.handleInput();
    }
    
    private void focusSelected() {
        for (int i = 0; i < this.items.length; ++i) {
            this.items[i].setFocused(false);
        }
        this.items[this.selectedIndex].setFocused(true);
        super.inputMode = this.items[this.selectedIndex].getInputMode();
    }
    
    public final void paint(final Graphics graphics) {
        MainCanvas.currentScreen.paint(graphics);
        // Passes count 1, visible 1 and selected 0, so only the title tab is drawn, titleWidth
        // wide.
        SelectList.drawListBox(graphics, this.menuX, this.menuY, this.menuHeight, this.menuWidth, 0, 0, SelectList.getInstance().rowHeight, this.titleWidth, SelectList.tabHeight, 1, 1, SelectList.getInstance().timers, SelectList.getInstance().values, this.title);
        for (int i = 0; i < this.items.length; ++i) {
            graphics.setClip(this.menuX + 4 * Layout.scale, this.menuY, this.menuWidth - 8 * Layout.scale, this.menuHeight);
            int labelX = this.items[i].x - MainCanvas.font.stringWidth(this.labels[i][0]) - 5;
            // Labels start at the box's inner left plus 5; a label too wide for the gap before its
            // field starts further left instead, where the clip cuts it.
            if (labelX > this.menuX + 4 * Layout.scale + 5) {
                labelX = this.menuX + 4 * Layout.scale + 5;
            }
            // Each labels[i] must hold two strings, as the second is always read.
            int lineCount = 2;
            // An empty second label draws one line. The lines are centred on the item: y = itemY +
            // h/2 - lineHeight*lineCount/2 + lineHeight*j.
            if (this.labels[i][1].equals("")) {
                lineCount = 1;
            }
            for (int j = 0; j < lineCount; ++j) {
                MainCanvas.font.drawString(graphics, this.labels[i][j], labelX, this.items[i].y + this.items[i].height / 2 - Layout.lineHeight * lineCount / 2 + Layout.lineHeight * j, 0);
            }
            this.items[i].paint(graphics);
        }
        super.paint(graphics);
    }
}
