package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * A grid of cells over the farm with an info panel under it: the kitchen, the warehouse and the
 * farm shop. Each cell draws itself at its top left (MenuItem.paint) and the selected one fills
 * the info panel (MenuItem.onFocus). The arrows move, fire or the left soft key chooses a cell:
 * its action runs, or its id and arg go to handleCommand. The right soft key closes the grid.
 */
public final class GridScreen extends BaseScreen {
    public static final int COLUMNS = 5;
    public static GridScreen instance;
    public static int cellSize = 32, selectedIndex, width, height, visibleRows = 2, bottomMargin, topPadding;
    public static boolean hasSlot;
    private static Vector info = new Vector();
    private Vector items = new Vector();
    private String title;
    private int firstRow;

    public static GridScreen getInstance() {
        if (instance == null)
            instance = new GridScreen();
        return instance;
    }

    /** Shows the cells over the main screen, the first one selected. */
    public void show(String title, Vector items) {
        this.title = title;
        this.items = items;
        selectedIndex = firstRow = 0;
        hasSlot = false;
        // Five columns fill the screen width, with each cell capped at 40 × scale. For a 240-pixel
        // screen at scale 1: min(48, 40) = 40, so the grid is 200 wide.
        cellSize = Math.min(MainCanvas.width / COLUMNS, 40 * Layout.scale);
        width = COLUMNS * cellSize;
        topPadding = MainCanvas.font.height + 4;
        // Two rows of cells plus the space for the info panel. At scale 1 with padding 2 and line
        // height 12: 80 + 25 + 8 + 24 = 137.
        height = visibleRows * cellSize + 25 * Layout.scale + (Layout.padding << 2) + 2 * Layout.lineHeight;
        leftCommand = new MenuItem(GameStrings.labelSelect, 0);
        rightCommand = new MenuItem(GameStrings.labelClose, 1);
        // Lines from the last grid are cleared so the new one starts empty.
        clearInfo();
        MainCanvas.closeMenu();
        MainCanvas.hideWaiting();
        MainCanvas.currentScreen = this;
    }

    /** The kitchen: the dish cooking and its time left, else the recipes known. */
    public void showKitchen() {
        Vector cells = new Vector();
        if (GameState.craftingRecipeId != 0) {
            cells.addElement(new CountdownItem(GameStrings.cookingLabel, null));
        } else {
            for (int i = 0; i < GameState.recipes.size(); i++) {
                Recipe r = (Recipe) GameState.recipes.elementAt(i);
                cells.addElement(new DishItem(r.name, new CraftAction(r), r, i));
            }
        }
        show(StringTable.zoneNames[5], cells);
    }

    /** The warehouse: what the player holds; choosing one buys one more. */
    public void showWarehouse() {
        Vector cells = new Vector();
        for (int i = 0; i < GameState.stock.size(); i++) {
            ProfileData item = (ProfileData) GameState.stock.elementAt(i);
            Product p = GameState.getProduct(item.id);
            // Items with no amount, or with no product in the catalog, are left out. The cell
            // index counts only the cells added.
            if (item.amount > 0 && p != null)
                cells.addElement(new ProductItem(p.name + "(" + item.amount + ")", p.id, p, cells.size()));
        }
        show(GameStrings.warehouseLabel, cells);
    }

    /** The farm shop: the animals, the recipes, then the tools, feed and seeds. */
    public void showShop() {
        Vector cells = new Vector();
        for (int i = 0; i < Catalog.livestock.length; i++)
            cells.addElement(new ProductInfoItem(Catalog.livestock[i].name, i, i));
        for (int i = 0; i < Catalog.shopEntries.length; i++)
            cells.addElement(new RecipeItem(Catalog.shopEntries[i].name, i, Catalog.shopEntries[i], i));
        for (int i = 0; i < Catalog.itemDefs.size(); i++) {
            Product p = GameState.getProduct(((ProfileData) Catalog.itemDefs.elementAt(i)).id);
            cells.addElement(new ProductItem(p.name, p.id, p, cells.size()));
        }
        show(GameStrings.farmShopLabel, cells);
    }

    public static void clearInfo() {
        info.removeAllElements();
    }

    public static void addInfo(String line) {
        info.addElement(line);
    }

    public void close() {
        if (MainCanvas.currentScreen == this)
            MainCanvas.currentScreen = MainCanvas.mainScreen;
    }

    public void update() {
        GameState.tick();
        for (int i = 0; i < items.size(); i++)
            ((MenuItem) items.elementAt(i)).onFocus();
    }

    public void handleInput() {
        int n = items.size();
        // The close key is checked first, so it wins over any other key held in the same frame.
        if (MainCanvas.keyStates[11]) {
            close();
            return;
        }
        if (n > 0) {
            if (MainCanvas.keyStates[4])
                selectedIndex = (selectedIndex + n - 1) % n;
            else if (MainCanvas.keyStates[6])
                selectedIndex = (selectedIndex + 1) % n;
            else if (MainCanvas.keyStates[2] && selectedIndex >= COLUMNS)
                selectedIndex -= COLUMNS;
            else if (MainCanvas.keyStates[8] && selectedIndex + COLUMNS < n)
                selectedIndex += COLUMNS;
            else if (MainCanvas.keyStates[5] || MainCanvas.keyStates[10])
                choose();
        }
        // Scrolls just enough to keep the selected row visible. With 2 visible rows, selecting row
        // 3 sets firstRow to 2.
        int row = selectedIndex / COLUMNS;
        if (row < firstRow)
            firstRow = row;
        else if (row >= firstRow + visibleRows)
            firstRow = row - visibleRows + 1;
    }

    private void choose() {
        MenuItem item = (MenuItem) items.elementAt(selectedIndex);
        // Keys are consumed before the action runs, so the same press does not act again on the
        // screen the action opens.
        MainCanvas.consumeKeys();
        if (item.action != null)
            item.action.execute();
        else
            handleCommand(item.id, item.arg);
    }

    /** The shop's cells: 7 an animal, 8 a recipe, 9 a thing (by id), each bought one at a time. */
    public void handleCommand(int id, int arg) {
        // For 7 and 8, arg is an index into livestock or shopEntries. For 9, arg is the product id
        // itself.
        if (id == 7)
            new ItemPurchaseAction(Catalog.livestock[arg].id, 1).execute();
        else if (id == 8)
            new ItemPurchaseAction(Catalog.shopEntries[arg].id, 1).execute();
        else if (id == 9)
            new ItemPurchaseAction(arg, 1).execute();
    }

    public void paint(Graphics g) {
        MainCanvas.drawBackground(g);
        g.setColor(0xf4e8c8);
        g.fillRect(0, 0, MainCanvas.width, MainCanvas.bottom);
        MainCanvas.font.drawString(g, title, MainCanvas.centerX, 2, 2);
        int x0 = (MainCanvas.width - width) / 2;
        // Cells are drawn relative to the grid's top left and clipped to the visible rows. The
        // translation and clip are undone after the cells.
        g.translate(x0, topPadding);
        g.setClip(0, 0, width, visibleRows * cellSize - bottomMargin);
        // All backgrounds are drawn before any cell content, so no cell's drawing is covered by a
        // neighbour's background.
        for (int i = firstRow * COLUMNS; i < items.size() && i < (firstRow + visibleRows) * COLUMNS; i++) {
            int x = (i % COLUMNS) * cellSize, y = (i / COLUMNS - firstRow) * cellSize;
            g.setColor(i == selectedIndex ? 0xffc060 : 0xe0d0a0);
            g.fillRect(x + 1, y + 1, cellSize - 2, cellSize - 2);
        }
        for (int i = firstRow * COLUMNS; i < items.size() && i < (firstRow + visibleRows) * COLUMNS; i++)
            ((MenuItem) items.elementAt(i)).paint(g, (i % COLUMNS) * cellSize, (i / COLUMNS - firstRow) * cellSize);
        g.translate(-x0, -topPadding);
        g.setClip(0, 0, MainCanvas.width, MainCanvas.height);
        // The info lines start below the grid panel and go down one line height each.
        int y = topPadding + height;
        for (int i = 0; i < info.size(); i++, y += Layout.lineHeight)
            MainCanvas.font.drawString(g, (String) info.elementAt(i), 4, y, 0);
        super.paint(g);
    }
}
