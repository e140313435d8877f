package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.MainCanvas;

/**
 * The farm the player is on: its plots (Member) and pens (Slot) on the board, the stock of the
 * player's crops, supplies, tools and dishes, the recipes the kitchen knows and the dish cooking.
 * The farm packets fill it; the farm screen (ShopScreen) shows it and the warehouse and the kitchen
 * open over it.
 */
public final class GameState {
    /** Server packets: the farm state and the farm catalog. */
    public static final int FARM = 120;
    public static final int CATALOG = 121;
    private static final int FARM_VIEW = 0, WAREHOUSE = 1, KITCHEN = 2, SHOP = 3, TASK = 4;

    private static GameState instance;
    public static Vector members = new Vector();
    public static Vector slots = new Vector();
    /** The items held (ProfileData), kept as the same objects from one farm state to the next. */
    public static Vector stock = new Vector();
    /** The recipes the kitchen knows (Recipe). */
    public static Vector recipes = new Vector();
    /** The farm whose plots and pens the requests address. */
    public static int ownerId;
    /** The recipe cooking, 0 for none, and its seconds left. */
    public static int craftingRecipeId;
    /** Where the kitchen's countdown is drawn, in unzoomed map units. */
    public static int timerX, timerY;
    public static int remainingSeconds;
    private static long craftEnd;
    /** The star fruit ready on the farm's tree. */
    public static NameRequest info = new NameRequest();
    /** The plot the farm screen's cursor is on. */
    public static int selectedPlot;
    /** The view that the next farm data opens. */
    private static int view = FARM_VIEW;
    /** The farm task that the next farm data runs. */
    private static Action task;

    public static GameState getInstance() {
        if (instance == null)
            instance = new GameState();
        return instance;
    }

    /**
     * A battle with a player (FriendListScreen): it waits in Game.pendingBattle while the server
     * takes the player to the battle place (state 11), whose arrival asks for it.
     */
    public void startBattle(int playerId, boolean challenge) {
        // Stored before the command is sent, so the battle is waiting by the time the server moves
        // the player.
        Game.pendingBattle = playerId;
        Network.getInstance().sendCommand(11);
    }

    /**
     * The farm state: i owner; b reason (0: the farm data asked for, 1: a change); b columns;
     * b rows; the tiles (b each); b n; n x {b row; b col; s seed; b status; b growth; z ripe;
     * z dry; z weeds}; b n; n x {b slotId; s x; s y; b kind; z occupied; z sick; z dirty};
     * s n; n x {s id; s amount}; s n; n x {s recipeId}; s cooking recipe (0 none); i seconds
     * left; s star fruit.
     */
    public static void read(DataInputStream in) throws IOException {
        ownerId = in.readInt();
        // Only a reply the client asked for (reason 0) opens a view. A change packet (1) updates
        // the data and leaves the screen as it is.
        boolean asked = in.readByte() == 0;
        Board.columns = in.readByte();
        Board.rowCount = in.readByte();
        // The tiles come row by row, columns × rows bytes. For example, 8 columns and 6 rows give
        // 48 bytes.
        byte[] cells = new byte[Board.columns * Board.rowCount];
        for (int i = 0; i < cells.length; i++)
            cells[i] = in.readByte();
        Vector plots = new Vector();
        for (int n = in.readByte(), i = 0; i < n; i++) {
            // The Member at the same position is reused and rewritten. Old ones beyond n are
            // dropped when members is replaced below.
            Member m = i < members.size() ? (Member) members.elementAt(i) : new Member();
            m.row = in.readByte();
            m.col = in.readByte();
            m.seed = in.readShort();
            m.status = in.readByte();
            m.growth = in.readByte();
            m.active = in.readBoolean();
            m.needsCare = in.readBoolean();
            m.needsCleaning = in.readBoolean();
            plots.addElement(m);
        }
        Vector pens = new Vector();
        for (int n = in.readByte(), i = 0; i < n; i++) {
            // Pens reuse their Slot objects by position in the same way.
            Slot s = i < slots.size() ? (Slot) slots.elementAt(i) : new Slot();
            s.slotId = in.readByte();
            s.x = in.readShort();
            s.y = in.readShort();
            s.kind = in.readByte();
            s.occupied = in.readBoolean();
            s.pendingActions[0] = in.readBoolean();
            s.pendingActions[1] = in.readBoolean();
            pens.addElement(s);
        }
        // Every amount is zeroed first, so an item missing from this packet shows 0 but keeps its
        // object.
        for (int i = 0; i < stock.size(); i++)
            ((ProfileData) stock.elementAt(i)).amount = 0;
        for (int n = in.readShort(); n > 0; n--) {
            int id = in.readShort();
            ProfileData item = findStock(id);
            if (item == null) {
                Product p = getProduct(id);
                // An id that is not in the catalog is named by the id itself, for example "57".
                stock.addElement(item = new ProfileData(id, p != null ? p.name : "" + id));
            }
            item.amount = in.readShort();
        }
        Vector known = new Vector();
        for (int n = in.readShort(); n > 0; n--) {
            Recipe r = Catalog.getRecipe(in.readShort());
            // Recipe ids that the catalog does not know are skipped.
            if (r != null)
                known.addElement(r);
        }
        craftingRecipeId = in.readShort();
        remainingSeconds = in.readInt();
        // Stored as an end time so tick counts down from the clock. 1000L keeps the product in
        // long: 90 seconds gives now + 90000 ms.
        craftEnd = System.currentTimeMillis() + remainingSeconds * 1000L;
        info.value = in.readShort();
        // The board and lists are swapped in only after the whole packet is read. A failed read
        // leaves the earlier lists in place, though reused plots and pens may already hold new
        // values.
        Board.cells = cells;
        members = plots;
        slots = pens;
        recipes = known;
        if (asked)
            open();
    }

    /** Shows the farm, and over it the view asked for. */
    private static void open() {
        ShopScreen.instance.onEnter();
        if (view == WAREHOUSE)
            GridScreen.getInstance().showWarehouse();
        else if (view == KITCHEN)
            GridScreen.getInstance().showKitchen();
        else if (view == SHOP)
            GridScreen.getInstance().showShop();
        else if (view == TASK)
            task.execute();
        // Reset so the next farm data asked for opens the plain farm unless a view is asked for
        // again.
        view = FARM_VIEW;
    }

    /** Counts the cooking time down. */
    public static void tick() {
        if (craftingRecipeId != 0) {
            long left = craftEnd - System.currentTimeMillis();
            // Rounds up: 1500 ms left shows 2, 1 ms shows 1, and 0 or less shows 0.
            remainingSeconds = left > 0 ? (int) ((left + 999) / 1000) : 0;
        }
    }

    /** The warehouse: the farm is entered and the stock shows over it. */
    public void showWarehouse() {
        enter(WAREHOUSE);
    }

    /** The kitchen: the farm is entered and the kitchen shows over it. */
    public void showKitchen() {
        enter(KITCHEN);
    }

    /** The farm shop: the farm is entered and the shop shows over it. */
    public void showShop() {
        enter(SHOP);
    }

    /** A farm task for a menu: the farm is entered and the task runs once its data is there. */
    public static Action onFarm(final Action farmTask) {
        return new Action() {
            public void execute() {
                // Only one task waits at a time. A second onFarm before the data arrives replaces
                // the first.
                task = farmTask;
                enter(TASK);
            }
        };
    }

    private static void enter(int what) {
        view = what;
        MainCanvas.closeMenu();
        MainCanvas.showWaiting();
        // Asks for the farm data. Its reply has reason 0, so read calls open with the view set
        // here.
        Network.getInstance().sendCommand(10);
    }

    /** The held item with this id, or null. */
    public static ProfileData findStock(int id) {
        // Linear search that returns the first item with a matching id.
        for (int i = 0; i < stock.size(); i++)
            if (((ProfileData) stock.elementAt(i)).id == id)
                return (ProfileData) stock.elementAt(i);
        return null;
    }

    public static Product getProduct(int id) {
        // The catalog keys products by the id as a decimal string, so 116 is looked up as "116".
        return (Product) Catalog.products.get("" + id);
    }
}
