/*
 * Shows a scrolling list over the previous screen or the game view, filled from serialized list
 * bytes kept in a static cache keyed by string. parseFriends decodes the bytes into rank rows or
 * actor rows and sets mode, title and softkey options, then hands the rows to loadList. loadList
 * stores them, applies any pending follow-up and lays out the scroll panel. paint draws only the
 * rows in view at PlayerMover.scrollX and slides the long text of the selected row a little each
 * frame. handleAction runs an option against the selected row, and action 1 returns to the screen
 * recorded on entry.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

public final class FriendListScreen extends BaseScreen {
    /** The lists of the server's list request: friends, players online, the two top tens. */
    public static final byte FRIENDS = 1, PLAYERS = 2, TOP_FISHING = 3, TOP_MASTERS = 4;
    /**
     * Single instance created on first getInstance call; parseFriends also reaches loadList
     * through it.
     */
    public static FriendListScreen instance;
    /**
     * Screen painted under the list and re-entered on close; when null, the game view takes both
     * roles.
     */
    public BaseScreen previousScreen;
    /**
     * 0 for the cached friend list, 5 for rank rows, 6 for other actor rows; paint draws rank rows
     * only in 5 and actor rows only in 0 or 6.
     */
    private int mode;
    /**
     * Rows being shown: RankEntry objects in mode 5, ActorInfo objects otherwise. Set to null on
     * close, which layoutHeader checks before laying out rows.
     */
    public static Vector friends = new Vector();
    /**
     * Left softkey item bound to action 1, which closes the screen; onEnter creates it and
     * loadList puts it back.
     */
    private MenuItem headerSlot;
    /**
     * Full friend list from the last mode-0 load; findById and action 4 read it, and onOpen takes
     * the player-list path while it is null.
     */
    public static Vector friendData;
    private int rowHeight;
    /**
     * Follow-up for the next mode-0 load: 1 opens the game screen for Board.mapId, 2 closes the
     * menu and dispatches 1; loadList sets it back to 0 after one use.
     */
    public static byte pendingAction = 0;
    /**
     * Set when a mode-0 list is stored; in the code here only the pendingAction 2 path clears it.
     */
    public static boolean loading = false;
    public int selectedIndex;
    public static String cacheKey = "friendlist";
    /**
     * Raw list bytes by key; bytes under cacheKey hold the friend list and make parseFriends use
     * mode 0.
     */
    public static Hashtable cache = new Hashtable();
    /**
     * Set by onOpen with retry so parseFriends keeps that option instead of replacing it;
     * parseFriends clears it after each parse.
     */
    private boolean pendingReturn = false;
    private String title;
    private boolean hideSelection = false;
    /**
     * Marquee position for the selected row's second line. Values below 0 draw the text unshifted,
     * so starting at -20 and adding 2 per frame holds it still for 10 frames before it moves.
     */
    private int scrollOffset = -20;
    /**
     * Option run by confirming the already selected row; also placed on the right softkey when
     * there is no touch input.
     */
    private MenuItem backOption;


    public static FriendListScreen getInstance() {
        if (instance == null) {
            instance = new FriendListScreen();
        }
        return instance;
    }


    /**
     * Records the caller as previousScreen only when it is neither the game, the grid screen nor
     * this list, so opening from those draws the game view underneath. Selection starts at 0, and
     * on touch devices the highlight stays hidden until setPressed changes it.
     */
    public final void onEnter() {
        selectedIndex = 0;
        headerSlot = new MenuItem(GameStrings.headerLabel, 1);
        leftCommand = headerSlot;
        previousScreen = null;
        if (MainCanvas.currentScreen != Game.getInstance() &&
                MainCanvas.currentScreen != GridScreen.getInstance() &&
                MainCanvas.currentScreen != getInstance()) {
            previousScreen = MainCanvas.currentScreen;
        }
        layoutHeader();
        super.onEnter();
        if (DeviceConfig.touchEnabled) {
            hideSelection = true;
        }
    }


    /**
     * Sizes the scroll panel for one row per entry: content height is rows times rowHeight, e.g. 5
     * rows at scale 1 give 5 × 40 = 200. The scroll bar only gets bounds when at least one row
     * exists.
     */
    public final void layoutList() {
        MainCanvas.scrollPanel.configure(
                20,
                SelectList.getInstance().top + SelectList.tabHeight + Layout.gap,
                MainCanvas.screenWidth - 40,
                rowHeight,
                MainCanvas.screenWidth - 40,
                friends.size() * rowHeight,
                MainCanvas.screenWidth - 40,
                SelectList.getInstance().width - 5 - (SelectList.tabHeight + 2 * Layout.gap),
                friends.size());
        if (friends.size() > 0) {
            ScrollBar.getInstance().setBounds(
                    friends.size() * rowHeight,
                    SelectList.getInstance().width - 5 - (SelectList.tabHeight + 2 * Layout.gap));
        }
    }


    /**
     * Sizes the list panel for the current title while leaving room for the softkeys; the touch
     * branch also subtracts the header height and adds 7 × Layout.scale. The panel top sits 10
     * below the header, and rows are laid out only while friends is non-null.
     */
    public final void layoutHeader() {
        if (!DeviceConfig.touchEnabled) {
            SelectList.getInstance().setup(
                    title,
                    MainCanvas.screenWidth - 20,
                    MainCanvas.screenHeight - MainCanvas.softkeyHeight - 20, 1);
        } else {
            SelectList.getInstance().setup(
                    title,
                    MainCanvas.screenWidth - 20 * Layout.scale,
                    MainCanvas.screenHeight - BaseScreen.headerHeight
                            - MainCanvas.softkeyHeight - 10
                            + (DeviceConfig.touchEnabled
                            ? 7 * Layout.scale
                            : 0),
                    1);
        }
        SelectList.getInstance().top = 10 + BaseScreen.headerHeight;
        if (friends != null) {
            layoutList();
        }
    }

    public FriendListScreen() {
        mode = 0;
        // Row height grows with Layout.scale: 40 at scale 1, 80 at scale 2.
        rowHeight = 40 * Layout.scale;
    }

    /**
     * Confirming the row that is already selected runs backOption. Every call restarts the
     * marquee, and an index outside the rows leaves the selection as it was.
     */
    public final void select(int index, boolean confirm) {
        if (confirm && index == selectedIndex) {
            select(backOption);
        }
        scrollOffset = -20;
        if (index >= 0 && index < friends.size()) {
            selectedIndex = index;
        }
    }

    public final void setPressed(boolean hide) {
        hideSelection = hide;
    }


    /**
     * Draws back to front: the underlying screen, the list panel, the visible rows, the scroll
     * bar, then the softkey bar.
     */
    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        if (previousScreen != null) {
            previousScreen.paint(graphics);
        } else {
            Game.getInstance().paint(graphics);
        }
        SelectList.getInstance().paint(graphics);
        graphics.translate(0, SelectList.getInstance().top + SelectList.tabHeight + Layout.gap);
        graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        int firstRow;
        // Only rows in view are drawn. With rowHeight 40, scrollX 90 and a 320-pixel screen,
        // firstRow is 90 / 40 = 2 and lastRow is 2 + 280 / 40 + 1 = 10, capped at the row count.
        if ((firstRow = PlayerMover.scrollX / rowHeight) < 0) {
            firstRow = 0;
        }
        int lastRow = firstRow + (MainCanvas.screenHeight - 40) / rowHeight + 1;
        if (lastRow > friends.size()) {
            lastRow = friends.size();
        }

        if (mode == 5) {
            int endRow = lastRow;
            int row = firstRow;
            Graphics rowGraphics = graphics;
            // y is in list coordinates; each row shifts the drawing up by scrollX and shifts it
            // back afterwards, so translation is unchanged between rows.
            int y = 0 + rowHeight * row;
            for (; row < endRow; row++) {
                rowGraphics.setClip(10 * Layout.scale + 4 + Layout.scale,
                        0,
                        SelectList.getInstance().height - 8 - (Layout.scale << 1),
                        SelectList.getInstance().width - 5 - (SelectList.tabHeight + 2 * Layout.gap));
                rowGraphics.translate(0, -PlayerMover.scrollX);
                RankEntry entry = (RankEntry) friends.elementAt(row);
                int textShift = 0;
                if (!hideSelection && row == selectedIndex) {
                    SelectList.fillBox(
                            10 * Layout.scale + 3 + 2 * Layout.scale, y + 2,
                            MainCanvas.screenWidth - 20 * Layout.scale - 6 - 4 * Layout.scale,
                            rowHeight - 4, SelectList.colors[1], rowGraphics);
                    // scroll long text of the selected row
                    if (entry.infoWidth > SelectList.getInstance().height - 40) {
                        // Adds 2 pixels per frame; once the shift passes the hidden width (text
                        // 300 wide in 200 of space hides 100), it restarts at -20.
                        scrollOffset += 2;
                        if (scrollOffset > entry.infoWidth - (SelectList.getInstance().height - 40)) {
                            scrollOffset = -20;
                        }
                    }
                    textShift = scrollOffset;
                    if (scrollOffset < 0) {
                        textShift = 0;
                    }
                }

                // The name starts after the icon plus 4 pixels of gap; the info line starts at the
                // left edge and moves left by textShift.
                int iconWidth = Catalog.getIcon(entry.itemId).width;
                int iconSize = 4 + iconWidth;
                Catalog.drawIcon(rowGraphics, entry.itemId,
                        10 * Layout.scale + 10 + iconSize / 2,
                        y + rowHeight / 2 - 12 * Layout.scale + Layout.iconOffset / 2, 3);
                MainCanvas.font.drawString(rowGraphics, entry.name,
                        10 * Layout.scale + 10 + iconSize, y + rowHeight / 2 - 12 * Layout.scale, 0);
                MainCanvas.font.drawString(rowGraphics, entry.info,
                        10 * Layout.scale + 10 - textShift,y + rowHeight / 2 + 3 * Layout.scale, 0);
                y += rowHeight;
                rowGraphics.translate(0, PlayerMover.scrollX);
            }
        } else {
            // Modes 0 and 6 share the actor layout; any other mode draws no rows.
            if (mode == 6 || mode == 0) {
                int endRow = lastRow;
                int row = firstRow;
                Graphics rowGraphics = graphics;
                int y = 0 + rowHeight * row;

                for (; row < endRow; row++) {
                    rowGraphics.setClip(10 * Layout.scale + 4,
                            0,
                            SelectList.getInstance().height - 8,
                            SelectList.getInstance().width - 5 - (SelectList.tabHeight + 2 * Layout.gap));
                    rowGraphics.translate(0, -PlayerMover.scrollX);
                    ActorInfo friend = (ActorInfo) friends.elementAt(row);
                    int textShift = 0;
                    if (!hideSelection &&
                            row == selectedIndex) {
                        SelectList.fillBox(
                                10 * Layout.scale + 3 + 2 * Layout.scale, y + 2,
                                MainCanvas.screenWidth - 20 * Layout.scale - 6 - 4 * Layout.scale, rowHeight - 4, SelectList.colors[1], rowGraphics);

                        int infoWidth;
                        // Room for the status text is the panel height minus 57 at scale 1, and 30
                        // less for each further scale step; the marquee runs only when the text is
                        // wider.
                        if ((infoWidth = MainCanvas.font.stringWidth(friend.statusText)) > SelectList.getInstance().height -
                                (57 + ((Layout.scale - 1) * 30))) {
                            scrollOffset += 2;
                            if (scrollOffset > infoWidth -
                                    (SelectList.getInstance().height -
                                            (57 + ((Layout.scale - 1) * 30)))) {
                                scrollOffset = -20;
                            }
                        }

                        textShift = scrollOffset;
                        if (scrollOffset < 0) {
                            textShift = 0;
                        }
                    }

                    friend.paintBody(rowGraphics, 10 * Layout.scale + 25 + (Layout.scale - 1) * 20, y + rowHeight - 5 * Layout.scale);
                    int iconOffset = 0;
                    // An iconId of -1 means no icon; otherwise the name moves right by twice the
                    // icon offset.
                    if (friend.iconId != -1) {
                        iconOffset = 6 * Layout.scale;
                        Catalog.drawIcon(rowGraphics,
                                friend.iconId,
                                60 + ((Layout.scale - 1) * 30) + iconOffset,
                                y + rowHeight / 2 - 12 * Layout.scale + Layout.iconOffset / 2,
                                3);
                    }

                    // Clips the text to the columns right of the body and icon; y is scrollX
                    // because the graphics are still shifted up by scrollX here.
                    rowGraphics.setClip(60 + ((Layout.scale - 1) * 30),
                            PlayerMover.scrollX,
                            SelectList.getInstance().height - (47 + ((Layout.scale - 1) * 30)),
                            SelectList.getInstance().width - 5 - (SelectList.tabHeight + 2 * Layout.gap));
                    MainCanvas.font.drawString(rowGraphics, friend.name,
                            60 + (iconOffset << 1) +
                                    ((Layout.scale - 1) * 30), y + rowHeight / 2 - 12 * Layout.scale, 0);

                    MainCanvas.font.drawString(rowGraphics, friend.statusText,
                            60 - textShift + (Layout.scale - 1) * 30,
                            y + rowHeight / 2 + 3 * Layout.scale, 0);
                    y += rowHeight;
                    rowGraphics.translate(0, PlayerMover.scrollX);
                }

            }
        }
        ScrollBar.getInstance().paint(graphics, MainCanvas.screenWidth - 10 * Layout.scale - 9 - Layout.scale);
        // Removes all accumulated translation so the overlay and softkeys draw in screen
        // coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        MainCanvas.paintScreen(graphics);
        if (DeviceConfig.touchEnabled) {
            MainCanvas.painter.drawBar(graphics, leftCommand, centerCommand, rightCommand);
        } else {
            super.paint(graphics);
        }
    }

    /**
     * On touch devices only the button bar is refreshed, and the base pause step is skipped.
     */
    public final void onPause() {
        if (DeviceConfig.touchEnabled) {
            if (DeviceConfig.touchEnabled) {
                MainCanvas.painter.updateButtons(leftCommand, rightCommand, 0);
                return;
            }
        }
        super.onPause();
    }


    /**
     * Lets the underlying screen resume, then syncs the scroll bar with the current and target
     * scroll.
     */
    public final void onResume() {
        if (previousScreen != null) {
            previousScreen.onResume();
        }
        ScrollBar.getInstance().setPosition(PlayerMover.scrollX, PlayerMover.targetScrollX);
    }


    /** The scroller takes the arrows and the finger first; the scroll bar follows it. */
    public final void handleInput() {
        MainCanvas.scrollPanel.update();
        ScrollBar.getInstance().setPosition(PlayerMover.scrollX, PlayerMover.targetScrollX);
        super.handleInput();
    }

    /**
     * Stores parsed rows and resets selection, left softkey and layout. previousScreen is replaced
     * only when this list is not already showing, so a refresh in place keeps the screen to return
     * to.
     */
    private void loadList(Vector items, BaseScreen screen) {
        if (MainCanvas.currentScreen != getInstance()) {
            this.previousScreen = screen;
        }

        switch (mode) {
            case 0:
                loading = true;
                // In mode 0 friendData and friends become the same vector, so action 4 and the
                // displayed rows agree on indexes.
                friendData = items;
                if (pendingAction == 1) {
                    Game.getInstance();
                    new GameScreenOpener((byte) Board.mapId).execute();
                } else if (pendingAction == 2) {
                    loading = false;
                    MainCanvas.closeMenu();
                    ActionDispatcher.getInstance().dispatch(1);
                } else if (MainCanvas.currentScreen != this) {
                    onEnter();
                }
                pendingAction = 0;
                break;
            default:
                break;
        }

        friends = null;
        friends = items;
        // Actor rows get their pose reset and updated before the first paint; rank rows have no
        // body to prepare.
        if (mode != 5) {
            for (int i = 0; i < friends.size(); i++) {
                ActorInfo friend = (ActorInfo) friends.elementAt(i);
                friend.resetPose();
                friend.update();
            }
        }
        selectedIndex = 0;
        leftCommand = headerSlot;
        layoutList();
    }

    /**
     * Opens the friend list: with no friendData it closes the menu and opens the player list
     * instead; otherwise it redraws from the cached bytes. With retry, backOption becomes action 4
     * and pendingReturn keeps parseFriends from overwriting it.
     */
    public final void onOpen(boolean retry) {
        mode = 0;
        if (friendData == null) {
            MainCanvas.closeMenu();
            ScreenNavigator.getInstance().openPlayerList();
        } else {
            previousScreen = MainCanvas.currentScreen;
            loadCached(cacheKey);
            if (MainCanvas.currentScreen != this) {
                onEnter();
            }
        }
        if (retry) {
            pendingReturn = true;
            backOption = new MenuItem(GameStrings.retryLabel, 4);
            if (!DeviceConfig.touchEnabled) {
                rightCommand = backOption;
            }
        }
    }

    /**
     * Linear search of friendData by id, returning the first match or null; friendData must be
     * non-null.
     */
    public static ActorInfo findById(int id) {
        int size = friendData.size();
        for (int i = 0; i < size; i++) {
            ActorInfo friend = (ActorInfo) friendData.elementAt(i);
            if (friend.id == id) {
                return friend;
            }
        }
        return null;
    }

    /**
     * Closes the menu whether or not bytes exist for key; with none cached it returns false and
     * leaves the screen as it was.
     */
    public final boolean loadCached(String key) {
        byte[] data = (byte[]) cache.get(key);
        MainCanvas.closeMenu();
        if (data == null) {
            return false;
        }
        parseFriends(data, key);
        return true;
    }

    /**
     * Reads a UTF title, int code, byte type, byte typeId and short row count, then the rows, then
     * a byte count of extra options, each a byte value plus a UTF label. Type 0 gives rank rows
     * (short item id, UTF name, UTF info) in mode 5. Any other type gives actor rows (byte item
     * count and that many shorts, int id, short icon id, UTF name, UTF status) in mode 6. Counts
     * are signed, so a negative count yields no rows or options.
     */
    public final void parseFriends(byte[] data, String key) {
        String[] extraLabels = null;
        byte[] extraOptions = null;
        ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(byteStream);
        try {
            String title = in.readUTF();
            int code = in.readInt();
            byte type = in.readByte();
            byte typeId = in.readByte();
            short size = in.readShort();
            Vector rows = new Vector();
            if (type == 0) {
                mode = 5;
                for (int i = 0; i < size; i++) {
                    RankEntry rankEntry = new RankEntry();
                    rankEntry.itemId = in.readShort();
                    rankEntry.name = in.readUTF();
                    rankEntry.info = in.readUTF();
                    // Measured once here because paint reads the width every frame for the
                    // marquee.
                    rankEntry.infoWidth = MainCanvas.font.stringWidth(rankEntry.info);
                    rows.addElement(rankEntry);
                }
            } else {
                mode = 6;
                for (int i = 0; i < size; i++) {
                    ActorInfo friend = new ActorInfo();
                    friend.rank = 0;
                    byte itemCount = in.readByte();
                    friend.items = new Vector<>();
                    for (int i2 = 0; i2 < itemCount; i2++) {
                        friend.addItem(new ItemSlot(in.readShort()));
                    }
                    friend.id = in.readInt();
                    friend.iconId = in.readShort();
                    friend.name = in.readUTF();
                    friend.statusText = in.readUTF();
                    rows.addElement(friend);
                }
            }
            byte extraCount = in.readByte();
            if (extraCount > 0) {
                extraLabels = new String[extraCount];
                extraOptions = new byte[extraCount];
                for (int i = 0; i < extraCount; i++) {
                    extraOptions[i] = in.readByte();
                    extraLabels[i] = in.readUTF();
                }
            }
            // The friend-list key forces mode 0, so loadList stores the rows as friendData and
            // applies pendingAction.
            if (key.equals(FriendListScreen.cacheKey)) {
                mode = 0;
            }
            // Rows are stored before the title is set; layoutHeader below then sizes the panel
            // with the new title.
            getInstance().loadList(rows, MainCanvas.currentScreen);

            this.title = title;
            layoutHeader();
            if (MainCanvas.currentScreen != this) {
                onEnter();
            }

            // The center option is rebuilt on every parse and exists only when the data carried
            // extra options.
            centerCommand = null;
            if (extraCount > 0) {
                centerCommand = new MenuItem(GameStrings.moreLabel, new SubMenuAction(this, key, extraLabels, code, typeId, extraOptions));
            }
            // A retry option set by onOpen survives this parse; otherwise the friend list gets
            // option 0, which opens the selected contact, and other lists get a ProfileAction with
            // this list's code and typeId.
            if (!pendingReturn) {
                if (key.equals(FriendListScreen.cacheKey)) {
                    backOption = new MenuItem(GameStrings.defaultLabel, 0);
                    if (!DeviceConfig.touchEnabled) {
                        rightCommand = backOption;
                    }
                } else if (!pendingReturn) {
                    backOption = new MenuItem(GameStrings.retryLabel, new ProfileAction(this, code, typeId));
                    if (!DeviceConfig.touchEnabled) {
                        rightCommand = backOption;
                    }
                }
            }
            pendingReturn = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public final void handleAction(int action, int extra) {
        switch (action) {
            // Opens the selected row's contact and has it return to previousScreen; does nothing
            // when the selection is out of range.
            case 0: {
                if (selectedIndex >= 0 && selectedIndex < friends.size()) {
                    ActorInfo friend = (ActorInfo) friends.elementAt(selectedIndex);
                    ContactOpener.getInstance().open(friend.id, friend.name);
                    ContactOpener.getInstance().setReturnScreen(previousScreen);
                    return;
                }
                return;
            }
            // Closes the list: clears all softkeys and rows, stops the scroll panel and re-enters
            // previousScreen or, when that is null, the game.
            case 1: {
                rightCommand = null;
                leftCommand = null;
                centerCommand = null;
                friends = null;
                MainCanvas.scrollPanel.active = false;
                if (previousScreen == null) {
                    Game.getInstance().onEnter();
                    return;
                }
                previousScreen.onEnter();
                return;
            }
            case 2:
                return;
            case 3: {
                // Only actor rows can receive a give; rank rows fail the instanceof check.
                if (selectedIndex >= 0 && selectedIndex < friends.size() && friends.elementAt(selectedIndex) instanceof ActorInfo) {
                    ActorInfo friend = (ActorInfo) friends.elementAt(getInstance().selectedIndex);
                    ActionDispatcher.getInstance().giveTo(friend.id);
                    MainCanvas.closeMenu();
                }
                return;
            }
            case 4: {
                // Indexes friendData rather than the shown rows, relying on both being the same
                // vector in mode 0.
                MainCanvas.closeMenu();
                ActorInfo friend = (ActorInfo) friendData.elementAt(selectedIndex);
                GameState.getInstance().startBattle(friend.id, true);
                return;
            }
            default:
                return;
        }
    }


    /**
     * Points backOption at action 3, giving to the selected actor, and shows it on the right
     * softkey when there is no touch input.
     */
    public final void showError() {
        backOption = new MenuItem(GameStrings.retryLabel, 3);
        if (!DeviceConfig.touchEnabled) {
            rightCommand = backOption;
        }
    }

    /**
     * Key code 50 reopens the player list; other codes are ignored.
     */
    public final void handleCommand(int keyCode, int extra) {
        switch (keyCode) {
            case 50:
                ScreenNavigator.getInstance().openPlayerList();
                break;
            default:
                break;
        }
    }

    /**
     * Drops the cached friend-list bytes and friendData, so the next onOpen takes the player-list
     * path again.
     */
    public static void clearCache() {
        cache.remove(cacheKey);
        friendData = null;
    }

    /**
     * Reads pendingReturn for other code in the package.
     */
    static boolean isPending(FriendListScreen screen) {
        return screen.pendingReturn;
    }
}
