package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas2;
import main.GameMidlet;

// Game table screen: seats, seat slots, soft-key commands and chat bubbles.
public abstract class BattleScreen extends BaseScreen implements ConfirmListener {

    // Active screen instance.
    public static BattleScreen instance;
    public static boolean watching;
    public static boolean finished;
    public static boolean leaving;

    /**
     * Seat entries are ActorInfo; loops read indexes 0 to maxSeatCount - 1, so the vector must
     * hold at least that many entries. An empty seat has id -1.
     */
    public static Vector seats;

    public int offsetX;
    public int offsetY;

    public static byte playerScore;
    public static byte bankerScore;

    /**
     * Holds a user id, not a seat index. It is compared against ActorInfo.id and the local user
     * id.
     */
    public static int turnSeat;

    private static int roundNumber;
    /**
     * Index of the local user in seats, set by initTable. tryLeave and updateSeatOrder rely on it
     * matching the seat that findSeat returns for the local id.
     */
    public static byte localIndex;

    public static long frameCount;

    public static long elapsedTicks;

    public static int timer;
    public static int countdown;

    /**
     * Maps a seat index to an index in seatSlots (0 top, 1 left, 2 bottom, 3 right).
     * updateSeatOrder replaces the whole array.
     */
    public static int[] seatOrder = new int[4];
    public int maxSeats = 10;

    public static int seatWidth;
    public static int seatHeight;

    public int selectedSeat = -1;

    private static MenuItem defaultCommand;
    private static MenuItem waitingCommand;
    public static MenuItem cancelCommand;
    public static MenuItem closeCommand;
    private static MenuItem betCommand;
    public static MenuItem emptyCommand;

    private static Image[] seatImages;

    public static Position[] seatSlots;

    private static Vector chatLog = new Vector();

    public static Image tableImage;

    /**
     * seatSlots has four entries and seatOrder values run up to maxSeatCount - 1, so a value above
     * 4 would index past the slots.
     */
    public static int maxSeatCount = 4;

    public static Vector pendingMessages = new Vector();
    public static Vector queuedEvents = new Vector();

    private static Bubble speechBubble;

    public final void refreshView() {
        confirmExit();
    }

    public void onEnter() {
        GameCanvas2.reset();
        super.onEnter();
        instance = this;
    }

    /**
     * Only choice 0 does anything; other choices return without a change.
     */
    public final void onOption(int choice) {
        switch (choice) {
            case 0:
                TableInfo.tableIndex = 0;
                resetRound();
                TableService.getInstance().leave();
                TableService.getInstance().requestRoom(playerScore);
                if (maxSeatCount == 2) {
                    showNotice("");
                }
                updateCamera();
                GameCanvas2.closeMenu();
                break;
        }
    }

    // Send a chat line through the game client.
    public final void sendChat(String text) {
        // A null text throws here, and blank text is not sent.
        if (text.trim().equals("")) {
            return;
        }
        TableService.getInstance().sendChat(text);
        // The local line is shown straight away under the user's own id.
        showSeatText(GameMidlet.player.id, text);
    }

    // Build the table seat layout and default commands.
    public BattleScreen() {
        loadSeatLayout();
        // Ids 0 to 6 are handled by onMenuSelect. The item with id 1 is built but never stored.
        defaultCommand = new MenuItem(GameStrings.menuLabel, 0);
        new MenuItem(GameStrings.optionLabel, 1);
        waitingCommand = new MenuItem(GameStrings.startLabel, 2);
        cancelCommand = new MenuItem(GameStrings.centerLabel, 3);
        closeCommand = new MenuItem(GameStrings.pauseLabel, 4);
        betCommand = new MenuItem(GameStrings.readyLabel, 5);
        emptyCommand = new MenuItem(GameStrings.waitLabel, 6);
    }

    // Seat positions and seat size for the screen size.
    public void loadSeatLayout() {
        seatSlots = new Position[4];
        // Slots are top centre, left, bottom centre and right, matching the slot numbers used by
        // seatOrder.
        seatSlots[0] = new Position(GameCanvas2.centerX, 30 + Layout.scale * 23, 2);
        seatSlots[1] = new Position(Layout.scale * 13, GameCanvas2.centerY - 20, 0);
        seatSlots[2] = new Position(GameCanvas2.centerX, GameCanvas2.height - 28, 2);
        seatSlots[3] = new Position(GameCanvas2.width - Layout.scale * 13, GameCanvas2.centerY - 20, 1);
        // Narrow screens keep the same slots, except the bottom one sits 5 px above the soft-key
        // bar.
        if (GameCanvas2.width < 200) {
            seatWidth = 26;
            seatHeight = 32;
            seatSlots[0] = new Position(GameCanvas2.centerX, Layout.scale * 23 + 30, 2);
            seatSlots[1] = new Position(Layout.scale * 13, GameCanvas2.centerY - 20, 0);
            seatSlots[2] = new Position(GameCanvas2.centerX, GameCanvas2.screenHeight - GameCanvas2.softkeyHeight - 5, 2);
            seatSlots[3] = new Position(GameCanvas2.width - Layout.scale * 13, GameCanvas2.centerY - 20, 1);
        } else {
            seatWidth = 54;
            seatHeight = 72;
        }

        // Scale 2 overrides the size picked by screen width.
        if (Layout.scale == 2) {
            seatWidth = 144;
            seatHeight = 194;
        }

        // Seats are only repositioned here while watching or finished; otherwise updateSeatOrder
        // and its callers position them.
        if (watching || finished) {
            layoutSeatSlots();
        }

        GameCanvas2.activeScreen = null;
    }

    // Menu item handler.
    public final void handleCommand(int var1, int var2) {
        // Ids 10 to 12 come from the submenu built in case 1. For 13 to 15, var2 is a seat index
        // or a bet-type index.
        switch (var1) {
            case 1:
                Vector var19 = new Vector();
                MenuItem var20 = new MenuItem(GameStrings.betLabel, 10);
                MenuItem var21 = new MenuItem(GameStrings.betTypeLabel, 11);
                MenuItem var22 = new MenuItem(GameStrings.passwordLabel, 12);
                var19.addElement(var20);
                // The bet-type entry is only offered when the game id is 61.
                if (Board.gameId == 61) {
                    var19.addElement(var21);
                }

                var19.addElement(var22);
                GameCanvas2.menu.show(var19, 0);
                return;
            case 2:
                openPlayerMenu();
                return;
            case 3:
                openBetMenu();
                return;
            case 4:
                QuickChat.getInstance().open(instance);
                return;
            case 5:
                confirmExit();
                return;
            case 10:
                // Dialog ids 100 and 101 are read back in onMenuSelect.
                GameCanvas2.dialog.showMessage(GameStrings.betPrompt, 100, 1);
                return;
            case 11:
                showSeatMenu();
                return;
            case 12:
                GameCanvas2.dialog.showMessage(GameStrings.passwordLabel, 101, 3);
                return;
            case 13:
                // Only the upper bound is checked here; case 14 also rejects negative indexes.
                if (var2 < seats.size()) {
                    ActorInfo var10 = (ActorInfo) seats.elementAt(var2);
                    Game.getInstance();
                    Game.showPlayerInfo(var10);
                }
                break;
            case 14:
                if (var2 >= 0 && var2 < seats.size()) {
                    ActorInfo var3 = (ActorInfo) seats.elementAt(var2);
                    TableService.getInstance().kick(var3.id);
                }
                break;
            case 15:
                // Bet-type menu indexes 0 to 2 are sent as 2 to 4.
                TableService.getInstance().setBetType(var2 + 2);
                break;
        }

    }

    // Hook for the pause command; empty here.
    protected void onPauseCommand() {
    }

    private static void clearChat() {
        chatLog.removeAllElements();
        updateCamera();
        MessageLog.getInstance().clear();
    }

    // Update timers and simple state.
    public void update() {
        // tryLeave sets this to 100. It counts down one per tick and stops at 0, and the
        // cancel-ready key stays hidden until it reaches 0.
        if (countdown > 0) {
            --countdown;
        }

        if (!watching) {
            leftCommand = defaultCommand;
            PlayerData.getInstance().update();
        }

        for (int var1 = 0; var1 < maxSeatCount; ++var1) {
            ActorInfo var2 = (ActorInfo) seats.elementAt(var1);
            if (var2.id != -1) {
                var2.update();
            }
        }

        // The centre bubble is dropped once finished, so showBubble creates a new one next time.
        if (speechBubble != null && speechBubble.isDone()) {
            speechBubble = null;
        }

    }

    /**
     * The game starts only when at least one other seat is occupied and every other occupied seat
     * is ready. The local user's own flag is ignored. For example, with 2 of 3 others ready, an
     * alert is shown instead.
     */
    private static void checkRoundEnd() {
        if (!watching) {
            int var0 = 0;
            int var1 = 0;

            for (int var2 = 0; var2 < maxSeatCount; ++var2) {
                ActorInfo var3 = (ActorInfo) seats.elementAt(var2);
                if (var3.id != GameMidlet.player.id && var3.id != -1) {
                    if (var3.ready) {
                        ++var0;
                    } else {
                        ++var1;
                    }
                }
            }

            if (var0 != 0 && var1 <= 0) {
                // On the play screen the soft keys are swapped to the empty command; elsewhere
                // open menus are closed.
                if (GameCanvas2.currentScreen == instance) {
                    instance.rightCommand = emptyCommand;
                    instance.centerCommand = null;
                } else {
                    GameCanvas2.closeMenu();
                }

                GameCanvas2.refreshScreen();
                TableService.getInstance().startGame();
            } else {
                GameCanvas2.showMessage(GameStrings.notReadyMessage);
            }
        }
    }

    public final void showNotice(String var1) {
        leftCommand = null;
        rightCommand = null;
        GameCanvas2.showScreen(var1, 50);
    }

    // Keys and touch input.
    public final void onKeyPressed(int var1) {
        KeyTracker.getInstance().onKey(var1, this);
        super.onKeyPressed(var1);
    }

    public final void refreshLayout() {
        layoutSeatSlots();
    }

    // Table renderer and overlay drawing.
    public void paint(Graphics g) {
        if (speechBubble != null) {
            speechBubble.paint(g);
        }
        paintBubbles(g);

        if (DeviceConfig.touchEnabled) {
            GameCanvas2.painter.drawButtons(g, leftCommand, rightCommand, selection);
        } else {
            super.paint(g);
        }

        // The board's effects (the floating amounts) are drawn by the canvas over every screen.
    }

    // Table renderer and overlay drawing.
    public void paintSeats(Graphics g) {
        GameCanvas2.painter.clearBackground(g);

        for (int var2 = 0; var2 < maxSeatCount; ++var2) {
            ActorInfo var3 = (ActorInfo) seats.elementAt(var2);
            if (var3.id != -1) {
                var3.paintBody(g, var3.x, var3.y);
                // The icon sits 50 px above the seat, lifted a further 10 * scale while playing
                // with no board selection.
                paintSeatIcon(g, var3.x, var3.y - 50 - (!watching && Board.selected == -1 ? 10 * Layout.scale : 0), var3);
                var3.paintInfo(g, var3.x, var3.y);
            }
        }

    }

    public static void paintBubbles(Graphics g) {
        for (int var1 = 0; var1 < seats.size(); ++var1) {
            ActorInfo var2 = (ActorInfo) seats.elementAt(var1);
            if (var2.id != -1 && var2.bubble != null) {
                var2.bubble.paint(g);
            }
        }

    }

    // Table renderer and overlay drawing.
    public void paintOverlay(Graphics g) {
        GameCanvas2.painter.clearBackground(g);
        g.setClip(0, 0, GameCanvas2.width, GameCanvas2.height + GameCanvas2.softkeyHeight);
        if (watching || finished) {
            paintStatus(g);
        } else {
            GameCanvas2.painter.clearBackground(g);
            if (DeviceConfig.touchEnabled) {
                paintStatus(g);
            } else {
                g.setClip(0, 0, GameCanvas2.width, GameCanvas2.height + GameCanvas2.softkeyHeight);
                g.setColor(0);
                g.fillRect(0, 0, GameCanvas2.width, GameCanvas2.height + GameCanvas2.softkeyHeight);
                // Everything after this is drawn in board space, so the text below adds the camera
                // offset back to land at the screen centre.
                g.translate(-PlayerData.getInstance().cameraX, -PlayerData.getInstance().cameraY);
                TableInfo.paintBoard(g);
                // The title, score and round text are only drawn on screens wider than 150 px.
                if (GameCanvas2.width > 150) {
                    GameCanvas2.font.drawString(g, TableInfo.title, PlayerData.getInstance().cameraX + GameCanvas2.centerX, PlayerData.getInstance().cameraY + GameCanvas2.centerY - Layout.lineHeight - Layout.lineHeight / 2 - 5, 2);
                    GameCanvas2.font.drawString(g, "P: " + playerScore + " - B: " + bankerScore, PlayerData.getInstance().cameraX + GameCanvas2.centerX, PlayerData.getInstance().cameraY + GameCanvas2.centerY - Layout.lineHeight / 2 - 5, 2);
                    GameCanvas2.font.drawString(g, roundNumber + GameStrings.roundSuffix, PlayerData.getInstance().cameraX + GameCanvas2.centerX, PlayerData.getInstance().cameraY + GameCanvas2.centerY - 5 + Layout.lineHeight / 2, 2);
                }

            }
        }
    }

    private static void paintStatus(Graphics g) {
        TableInfo.paint(g);
        if (!watching) {
            GameCanvas2.font.drawString(g, "P: " + playerScore + " - B: " + bankerScore, GameCanvas2.centerX, GameCanvas2.height / 2 - 10 * Layout.scale, 2);
            GameCanvas2.font.drawString(g, roundNumber + GameStrings.roundSuffix, GameCanvas2.centerX, GameCanvas2.height / 2 + 10 * Layout.scale, 2);
        } else if (GameCanvas2.currentScreen == ResultScreen.instance) {
            ResultScreen.instance.paintResult(g);
        }

    }

    public static void paintSeatIcon(Graphics g, int var1, int var2, ActorInfo var3) {
        if (!watching) {
            // The turn holder's icon takes precedence over the ready icon.
            if (var3.id == turnSeat) {
                g.drawImage(seatImages[1], var1, var2, 3);
            } else if (var3.ready) {
                g.drawImage(seatImages[0], var1, var2, 3);
            }
        }

    }

    // Clear round timers and table flags.
    protected void resetRound() {
        elapsedTicks = 0L;
        frameCount = 0L;
        watching = false;
        finished = false;
        leaving = false;
    }

    // Center the camera on the board.
    private static void updateCamera() {
        // Centres the board on screen; for example, 10 rows * 20 px * scale 1 on a 160 px screen
        // gives (200 - 160) / 2 = 20. The value is negative when the board is smaller than the
        // screen. The camera and its target are set together.
        PlayerData.getInstance().cameraY = PlayerData.getInstance().targetY = (Board.rowCount * Board.cellSize * Layout.scale - GameCanvas2.height) / 2;
        PlayerData.getInstance().cameraX = PlayerData.getInstance().targetX = (Board.columns * Board.cellSize * Layout.scale - GameCanvas2.width) / 2;
    }

    // Recenter the board and seat panels.
    public void recenterView() {
        updateCamera();
        GameCanvas2.refreshScreen();
    }

    private void confirmExit() {
        // A confirmation is asked for only while watching an unfinished round that is not already
        // being left; otherwise the exit runs at once.
        if (watching && !finished && !leaving) {
            GameCanvas2.showMessage(GameStrings.leaveConfirm, 0, this);
        } else {
            onOption(0);
        }

    }

    protected void tryLeave() {
        // Toggles the local ready state. Nothing changes while the local seat has status 1.
        ActorInfo var1 = this.findSeat(GameMidlet.player.id);
        if (var1.status == 1) {
            return;
        }

        boolean var2;
        // The new value is the opposite of the local seat's current ready flag. Becoming ready
        // starts the 100-tick countdown.
        if (var2 = !((ActorInfo) seats.elementAt(localIndex)).ready) {
            countdown = 100;
        }

        resetCommands();
        GameCanvas2.closeMenu();
        TableService.getInstance().setReady(var2);
    }

    // Soft-key command and input dialog handler.
    public void handleAction(int id, int param) {
        // Id 0 builds the table menu. Ids 1 to 5 are its entries, 50 is the notice popup, and 100
        // and 101 are the input dialogs.
        switch (id) {
            case 0: {
                MenuItem wl = new MenuItem(GameStrings.settingsLabel, 1);
                MenuItem bl = new MenuItem(GameStrings.kickLabel, 2);
                int n = 0;
                for (int i = 0; i < maxSeatCount; ++i) {
                    if (((ActorInfo) seats.elementAt(i)).id != -1) {
                        ++n;
                    }
                }
                Vector mi = new Vector();
                // Entries 1 and 2 are offered only to the turn holder while not watching, and
                // entry 2 only when another seat is occupied.
                if (turnSeat == GameMidlet.player.id && !watching) {
                    mi.addElement(wl);
                    if (n > 1) {
                        mi.addElement(bl);
                    }
                }
                if (n > 1) {
                    mi.addElement(new MenuItem(GameStrings.infoLabel, 3));
                }
                mi.addElement(new MenuItem(GameStrings.chatLabel, 4));
                mi.addElement(new MenuItem(GameStrings.leaveLabel, 5));
                GameCanvas2.menu.show(mi, 0);
                break;
            }
            case 1: {
                BattleScreen.clearChat();
                break;
            }
            case 2: {
                BattleScreen.checkRoundEnd();
                break;
            }
            case 3: {
                BattleScreen.instance.recenterView();
                break;
            }
            case 4: {
                BattleScreen.instance.onPauseCommand();
                break;
            }
            case 5: {
                BattleScreen.instance.tryLeave();
                break;
            }
            case 6: {
                break;
            }
            // Runs when the popup from showNotice is closed; it resets the view, chat and
            // selection.
            case 50: {
                this.recenterView();
                BattleScreen.clearChat();
                watching = false;
                finished = false;
                rightCommand = null;
                this.selectedSeat = -1;
                timer = 0;
                break;
            }
            case 100: {
                try {
                    // Non-numeric input is swallowed by the catch below and leaves the dialog
                    // open. A negative number also leaves it open.
                    String text = GameCanvas2.dialog.box.getText();
                    int seatIndex = Integer.parseInt(text);
                    if (seatIndex < 0) {
                        return;
                    }
                    GameCanvas2.clearDialogs();
                    TableService.getInstance().setBet(seatIndex);
                }
                catch (Exception e) {}
                break;
            }
            case 101: {
                // The text is sent as typed, including an empty string.
                String text = GameCanvas2.dialog.box.getText();
                TableService.getInstance().setPassword(text);
                GameCanvas2.showMessage(GameStrings.passwordSetMessage);
            }
        }
    }

    // Update commands based on the current session flags.
    public final void updateCommands() {
        // The turn holder gets the start key. Other players get the ready key, unless the round is
        // finished.
        if (turnSeat == GameMidlet.player.id) {
            // The empty command set by resetCommands is kept rather than overwritten.
            if (rightCommand != emptyCommand) {
                rightCommand = waitingCommand;
                ((MenuItem) waitingCommand).label = GameStrings.startLabel;
            }

            boolean var2 = true;

            // Any empty seat, or any other player not ready, stops the start label from blinking.
            for (int var3 = 0; var3 < maxSeatCount; ++var3) {
                ActorInfo var4 = (ActorInfo) seats.elementAt(var3);
                if (var4.id == -1) {
                    var2 = false;
                } else if (var4.id != GameMidlet.player.id && !var4.ready) {
                    var2 = false;
                }
            }

            // The label is blank on 2 of every 10 frames (remainders 8 and 9), which makes it
            // blink.
            if (var2 && GameCanvas2.frameCount % 10 > 7) {
                ((MenuItem) waitingCommand).label = "";
            }
        } else if (!finished) {
            rightCommand = betCommand;
            ((MenuItem) betCommand).label = GameStrings.readyLabel;

            for (int var1 = 0; var1 < maxSeatCount; ++var1) {
                ActorInfo var5 = (ActorInfo) seats.elementAt(var1);
                if (var5.id == GameMidlet.player.id) {
                    if (!var5.ready) {
                        // Same 2-in-10 blink while the local player is not yet ready.
                        if (GameCanvas2.frameCount % 10 > 7) {
                            ((MenuItem) betCommand).label = "";
                        }
                    } else {
                        ((MenuItem) betCommand).label = GameStrings.unreadyLabel;
                        // Once ready, the unready key appears only after countdown reaches 0.
                        if (countdown == 0) {
                            rightCommand = betCommand;
                        } else {
                            rightCommand = null;
                        }
                    }
                }
            }
        }

    }

    public final void onEnterMenu() {
        updateSeatOrder();
    }

    // Lookup helpers for layout and seats.
    public static ActorInfo findSeat(int id) {
        for (int var2 = 0; var2 < maxSeatCount; ++var2) {
            ActorInfo var1 = (ActorInfo) seats.elementAt(var2);
            if (var1.id == id) {
                return var1;
            }
        }

        return null;
    }

    /**
     * The order must be rebuilt before layout, because layoutSeatSlots reads seatOrder.
     */
    public final void replaceSeat(int var1, ActorInfo var2) {
        seats.setElementAt(var2, var1);
        updateSeatOrder();
        layoutSeatSlots();
    }

    public static void showSeatText(int seatId, String text) {
        ActorInfo var3 = findSeat(seatId);
        ActorInfo var4 = new ActorInfo();
        // Ids with no seat show nothing.
        if (var3 == null) {
            return;
        }

        var4.x = var3.x;
        var4.y = var3.y;
        var4.id = var3.id;
        if (var4.id != -1) {
            if (watching && ChatSettings.bubbleMode == 0) {
                var4.x = GameCanvas2.centerX;
                if (var4.id != GameMidlet.player.id) {
                    var4.y = 30;
                } else {
                    var4.y = GameCanvas2.height - 40;
                }
            }

            showBubble(text, 50, var4.id);
            // In the centre mode the bubble stands where worked out above, not over the seat.
            if (watching && ChatSettings.bubbleMode == 0) {
                var3.bubble.setPosition(var4.x, var4.y);
            }
        }
    }

    // Lookup helpers for layout and seats.
    public static int indexOfSeat(int id) {
        for (int var1 = 0; var1 < maxSeatCount; ++var1) {
            if (((ActorInfo) seats.elementAt(var1)).id == id) {
                return var1;
            }
        }

        return -1;
    }

    // Place occupied seats at their slots and set their facing.
    public void layoutSeatSlots() {
        PlayerData.getInstance().reset();

        for (int var1 = 0; var1 < maxSeatCount; ++var1) {
            ActorInfo var2 = (ActorInfo) seats.elementAt(var1);
            if (var2.id != -1) {
                var2.frame = 0;
                var2.setAction((byte) 0);
                var2.applyStatus(var2.status);
                var2.homeX = var2.x = seatSlots[seatOrder[var1]].x;
                var2.homeY = var2.y = seatSlots[seatOrder[var1]].y;
                // Slots 0 and 1 face 0; slots 2 and 3 face left.
                if (seatOrder[var1] != 2 && seatOrder[var1] != 3) {
                    var2.facing = 0;
                    var2.targetFacing = 0;
                } else {
                    var2.targetFacing = var2.facing = DrawFlags.flipHorizontal;
                }
            }
        }

    }

    /**
     * Needs instance to be set; show() assigns it.
     */
    public static void resetCommands() {
        instance.rightCommand = emptyCommand;
        instance.centerCommand = null;
    }

    // Menu of the three bet type options.
    private static void showSeatMenu() {
        Vector var0 = new Vector();

        // The chosen index is passed as the parameter of id 15.
        for (int var1 = 0; var1 < 3; ++var1) {
            var0.addElement(new MenuItem(GameStrings.betTypes[var1], 15, var1));
        }

        GameCanvas2.menu.show(var0, 0);
    }

    private static void openPlayerMenu() {
        Vector var0 = new Vector();

        for (int var1 = 0; var1 < maxSeatCount; ++var1) {
            ActorInfo var2 = (ActorInfo) seats.elementAt(var1);
            if (var2.id != GameMidlet.player.id && var2.id != -1) {
                var0.addElement(new MenuItem(var2.name, 14, var1));
            }
        }

        GameCanvas2.menu.show(var0, 0);
    }

    private static void openBetMenu() {
        Vector var0 = new Vector();

        for (int var1 = 0; var1 < maxSeatCount; ++var1) {
            ActorInfo var2 = (ActorInfo) seats.elementAt(var1);
            if (var2.id != GameMidlet.player.id && var2.id != -1) {
                var0.addElement(new MenuItem(var2.name, 13, var1));
            }
        }

        // With only one candidate, that entry is preselected.
        if (var0.size() == 1) {
            ((MenuItem) var0.elementAt(0)).select();
        }

        GameCanvas2.menu.show(var0, 0);
    }

    public void renderTable() {
        // Touch devices take the soft keys from the on-screen buttons instead.
        if (DeviceConfig.touchEnabled) {
            GameCanvas2.painter.updateButtons(leftCommand, rightCommand, selection);
        } else {
            super.handleInput();
        }

    }

    // Show a timed bubble above a seat, or in the center for seat -1.
    public static void showBubble(String msg, int id, int seat) {
        // Seat is a user id, or -1 for the shared centre bubble. An existing bubble is reused with
        // new text rather than replaced.
        if (seat == -1) {
            if (speechBubble == null) {
                speechBubble = new Bubble(id, msg, (byte) 0);
                speechBubble.setPosition(GameCanvas2.centerX, GameCanvas2.centerY - 20);
            } else {
                speechBubble.setText(id, msg);
            }
        } else {
            for (int i = 0; i < seats.size(); ++i) {
                ActorInfo si = (ActorInfo) seats.elementAt(i);
                if (si.id == seat) {
                    if (si.bubble == null) {
                        si.bubble = new Bubble(id, msg, (byte) 0);
                        // New seat bubbles sit 45 px above the seat.
                        si.bubble.setPosition(si.x, si.y - 45);
                    } else {
                        si.bubble.setText(id, msg);
                    }
                }
            }
        }
    }

    // Map every seat to a slot, starting with the local player at the bottom slot.
    public void updateSeatOrder() {
        int var1 = 0;
        int var2 = 0;

        // Counts occupied seats and remembers the last occupied seat that is not the local one.
        // Every seat, empty or not, has its action reset.
        for (int var3 = 0; var3 < maxSeatCount; ++var3) {
            ActorInfo var5 = (ActorInfo) seats.elementAt(var3);
            var5.setAction((byte) 0);
            if (var5.id != -1) {
                ++var1;
                if (var5.id != GameMidlet.player.id) {
                    var2 = var3;
                }
            }
        }

        int[] var4 = new int[maxSeatCount];
        int var3 = 2;
        // With more than two players, the seats rotate from localIndex: the local seat gets slot
        // 2, the next gets 3, then 0, then 1. For example, localIndex 1 gives seat 1→2, 2→3, 3→0,
        // 0→1.
        if (var1 != 2) {
            for (int var6 = localIndex; var6 < localIndex + maxSeatCount; ++var6) {
                int var5 = var6;
                // Wraps past the last seat back to index 0.
                if (var6 > maxSeatCount - 1) {
                    var5 -= maxSeatCount;
                }

                var4[var5] = var3;
                ++var3;
                if (var3 >= maxSeatCount) {
                    var3 = 0;
                }
            }
        } else {
            // With exactly two players, they face each other at bottom and top. Every other entry
            // stays 0, which is harmless because layout skips empty seats.
            var4[localIndex] = 2;
            var4[var2] = 0;
        }

        seatOrder = var4;
    }

    // Apply server seat state to the local view.
    public final void removeSeat(int seatId) {
        ActorInfo var2;
        if ((var2 = findSeat(seatId)) != null) {
            // The bubble is shown before the id is cleared, because showBubble finds the seat by
            // id.
            showBubble(new StringBuffer(String.valueOf(var2.name)).append(GameStrings.leftSuffix).toString(), 30, var2.id);
            var2.id = -1;
            var2.setStatusText("");
            var2.setMoney(0);
            var2.ready = false;
        }

        updateSeatOrder();
        // The seat is only repositioned here while watching or finished.
        if (watching || finished) {
            layoutSeatSlots();
        }

    }

    // Apply server seat state to the local view.
    public static void setLocalSeat(int seatId) {
        // Whoever gets the turn is also marked ready.
        turnSeat = seatId;
        ActorInfo var1;
        if ((var1 = findSeat(seatId)) != null) {
            var1.ready = true;
        }

    }

    // True when both values match the current ones.
    public static boolean isScore(byte aScore, byte bScore) {
        if (playerScore == aScore && bankerScore == bScore) {
            return true;
        } else {
            return false;
        }
    }

    public static void drawSeatAt(int seatId, int bet) {
        // A zero amount shows nothing. While playing, the amount is placed at the seat's slot;
        // while watching, at the seat's current position.
        if (bet != 0) {
            if (!watching) {
                int n = indexOfSeat(seatId);
                GameCanvas2.showFloatText(bet, seatSlots[seatOrder[n]].x, seatSlots[seatOrder[n]].y, -1);
            } else {
                ActorInfo si = findSeat(seatId);
                GameCanvas2.showFloatText(bet, si.x, si.y, -1);
            }
        }
    }

    public static void setSeatActive(int seatId, boolean active) {
        ActorInfo si = findSeat(seatId);
        if (si != null) {
            si.ready = active;
        }
    }

    public static void clearSeatStates() {
        for (int i = 0; i < maxSeatCount; ++i) {
            ActorInfo si = (ActorInfo) seats.elementAt(i);
            si.ready = false;
        }
    }

    public static void setRound(int n) {
        roundNumber = n;
        // Starting a new round clears every ready flag.
        clearSeatStates();
    }

    public void initTable(byte pScore, byte bScore, int localSeat, int round, Vector seatList) {
        // The icons load once. On an IOException the entries stay null.
        if (seatImages == null) {
            seatImages = new Image[2];
            try {
                seatImages[0] = Image.createImage(new StringBuffer(String.valueOf(GameStrings.getBaseUrl())).append("/on/ready.on").toString());
                seatImages[1] = Image.createImage(new StringBuffer(String.valueOf(GameStrings.getBaseUrl())).append("/on/owner.on").toString());
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        playerScore = pScore;
        bankerScore = bScore;
        roundNumber = round;
        // The old vector is emptied before being replaced, so seatList must be a different vector
        // from the current seats.
        if (seats != null) {
            seats.removeAllElements();
        }
        seats = seatList;
        setLocalSeat(localSeat);
        // The loop stops at the local seat, so seats after it keep their facing and action. If the
        // local user is not found, localIndex keeps its old value.
        for (int i = 0; i < maxSeatCount; ++i) {
            ActorInfo si = (ActorInfo) seats.elementAt(i);
            si.targetFacing = 0;
            si.setAction((byte) 2);
            si.applyStatus(si.status);
            if (si.id == GameMidlet.player.id) {
                localIndex = (byte) i;
                break;
            }
        }
        updateSeatOrder();
        // The side panel is reset only for tables with more than two seats.
        if (maxSeatCount > 2) {
            TableInfo.reset();
        }
    }
}
