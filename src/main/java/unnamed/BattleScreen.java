/*
 * Runs one card-table screen whose state is mostly static, so server callbacks and static helpers
 * can change it without a screen reference; onEnter stores the live screen in instance. initTable
 * takes the seat list and finds the local player's index, updateSeatOrder maps each seat index to
 * one of four slots with the local player at the bottom, and layoutSeatSlots moves seats onto
 * those slot positions. Soft-key commands carry ids that handleAction dispatches, and the menus it
 * opens use ids that line up with handleCommand's cases. updateCommands picks the right-hand key
 * from the owner and ready flags, and chat goes both to the service and to a local seat bubble.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;
import main.GameMidlet;

// Game table screen: seats, seat slots, soft-key commands and chat bubbles.
public abstract class BattleScreen extends BaseScreen implements ConfirmListener {

    // Active screen instance.
    public static BattleScreen instance;
    /**
     * resetRound and action 50 clear this. While it is set, update leaves leftCommand alone,
     * paintSeatIcon draws nothing, and confirmExit asks before leaving unless finished or leaving
     * is also set.
     */
    public static boolean watching;
    public static boolean finished;
    public static boolean leaving;

    /**
     * initTable replaces this with the list it is given. Loops here read indices 0 to maxSeatCount
     * - 1 without bounds checks, so the list needs at least that many entries. A free seat has id
     * -1.
     */
    public static Vector seats;

    public int offsetX;
    public int offsetY;

    /**
     * initTable sets roomId and tableId, isCurrentTable compares them, and they are drawn as "P:
     * room - B: table".
     */
    public static byte roomId;
    public static byte tableId;

    /**
     * setOwner sets this. The owner gets the start key, the owner icon and the settings and kick
     * menu entries.
     */
    public static int ownerId;

    /**
     * initTable and setBetPerRound set this, and it is drawn with the round suffix.
     */
    private static int betPerRound;
    /**
     * Index of the local user in seats, set by initTable. toggleReady and updateSeatOrder rely on it
     * matching the seat that findSeat returns for the local id.
     */
    public static byte localIndex;

    public static long frameCount;

    public static long elapsedTicks;

    public static int timer;
    public static int countdown;

    /**
     * seatOrder[i] is the index into seatSlots for seat i. updateSeatOrder replaces the whole
     * array rather than editing it.
     */
    public static int[] seatOrder = new int[4];
    public int maxSeats = 10;

    /**
     * loadSeatLayout sets these from the screen width and Layout.scale.
     */
    public static int seatWidth;
    public static int seatHeight;

    public int selectedSeat = -1;

    private static MenuItem menuCommand;
    private static MenuItem startCommand;
    public static MenuItem recenterCommand;
    public static MenuItem pauseCommand;
    private static MenuItem readyCommand;
    public static MenuItem waitCommand;

    /**
     * Entry 0 is the ready icon and entry 1 the owner icon. They are loaded once by the first
     * initTable.
     */
    private static Image[] seatImages;

    /**
     * Four slots: 0 top centre, 1 left, 2 bottom centre, 3 right. layoutSeatSlots treats 2 and 3
     * as the flipped-facing slots.
     */
    public static Position[] seatSlots;

    private static Vector chatLog = new Vector();

    public static Image tableImage;

    /**
     * Bound for every seat loop except paintBubbles and showBubble. A value of 2 changes onOption,
     * updateSeatOrder's rotation and whether initTable resets TableInfo.
     */
    public static int maxSeatCount = 4;

    public static Vector pendingMessages = new Vector();
    public static Vector queuedEvents = new Vector();

    /**
     * The shared centre bubble. showBubble with id -1 creates it, and update drops it once it is
     * done.
     */
    private static Bubble speechBubble;

    public final void refreshView() {
        confirmExit();
    }

    /**
     * The canvas is reset before the base enter step, and instance is set last so the static
     * helpers reach this screen.
     */
    public void onEnter() {
        MainCanvas.reset();
        super.onEnter();
        instance = this;
    }

    /**
     * Only choice 0 is handled, and confirmExit also calls it directly. roomId survives
     * resetRound, so the same room is requested right after leaving the table.
     */
    public final void onOption(int choice) {
        switch (choice) {
            case 0:
                TableInfo.tableIndex = 0;
                resetRound();
                TableService.getInstance().leave();
                TableService.getInstance().requestRoom(roomId);
                // On a two-seat table an empty notice is shown, which also clears both soft keys.
                if (maxSeatCount == 2) {
                    showNotice("");
                }
                updateCamera();
                MainCanvas.closeMenu();
                break;
        }
    }

    // Send a chat line through the game client.
    public final void sendChat(String text) {
        // text must not be null. Text that trims to nothing is dropped without sending.
        if (text.trim().equals("")) {
            return;
        }
        TableService.getInstance().sendChat(text);
        // The line also appears at once in the local player's own seat bubble.
        showSeatText(GameMidlet.player.id, text);
    }

    // Build the table seat layout and default commands.
    public BattleScreen() {
        // Slots and seat sizes are set before the commands are built.
        loadSeatLayout();
        // Ids 0 to 6 are handled by handleAction. The item with id 1 is built but never stored.
        menuCommand = new MenuItem(GameStrings.menuLabel, 0);
        new MenuItem(GameStrings.optionLabel, 1);
        startCommand = new MenuItem(GameStrings.startLabel, 2);
        recenterCommand = new MenuItem(GameStrings.centerLabel, 3);
        pauseCommand = new MenuItem(GameStrings.pauseLabel, 4);
        readyCommand = new MenuItem(GameStrings.readyLabel, 5);
        waitCommand = new MenuItem(GameStrings.waitLabel, 6);
    }

    // Seat positions and seat size for the screen size.
    public void loadSeatLayout() {
        seatSlots = new Position[4];
        seatSlots[0] = new Position(MainCanvas.centerX, 30 + Layout.scale * 23, 2);
        seatSlots[1] = new Position(Layout.scale * 13, MainCanvas.centerY - 20, 0);
        seatSlots[2] = new Position(MainCanvas.centerX, MainCanvas.height - 28, 2);
        seatSlots[3] = new Position(MainCanvas.width - Layout.scale * 13, MainCanvas.centerY - 20, 1);
        // Screens narrower than 200 px get smaller seats, and the bottom slot is placed from
        // screenHeight minus the soft-key height instead of height - 28.
        if (MainCanvas.width < 200) {
            seatWidth = 26;
            seatHeight = 32;
            seatSlots[0] = new Position(MainCanvas.centerX, Layout.scale * 23 + 30, 2);
            seatSlots[1] = new Position(Layout.scale * 13, MainCanvas.centerY - 20, 0);
            seatSlots[2] = new Position(MainCanvas.centerX, MainCanvas.screenHeight - MainCanvas.softkeyHeight - 5, 2);
            seatSlots[3] = new Position(MainCanvas.width - Layout.scale * 13, MainCanvas.centerY - 20, 1);
        } else {
            seatWidth = 54;
            seatHeight = 72;
        }

        // Scale 2 overrides both sizes whatever the width. Example: a narrow screen first sets 26
        // x 32, then ends at 144 x 194.
        if (Layout.scale == 2) {
            seatWidth = 144;
            seatHeight = 194;
        }

        // Seats are only moved to the new slots here while watching or finished, and otherwise
        // keep their old coordinates.
        if (watching || finished) {
            layoutSeatSlots();
        }

        MainCanvas.activeScreen = null;
    }

    // Menu item handler.
    public final void handleCommand(int id, int arg) {
        // Ids 10 to 12 come from the submenu built in case 1. For 13 to 15, arg is a seat index
        // or a bet-type index.
        switch (id) {
            case 1:
                Vector items = new Vector();
                MenuItem betItem = new MenuItem(GameStrings.betLabel, 10);
                MenuItem betTypeItem = new MenuItem(GameStrings.betTypeLabel, 11);
                MenuItem passwordItem = new MenuItem(GameStrings.passwordLabel, 12);
                items.addElement(betItem);
                // The bet-type entry is offered only for game id 61.
                if (Board.gameId == 61) {
                    items.addElement(betTypeItem);
                }

                items.addElement(passwordItem);
                MainCanvas.menu.show(items, 0);
                return;
            case 2:
                openKickMenu();
                return;
            case 3:
                openInfoMenu();
                return;
            case 4:
                QuickChat.getInstance().open(instance);
                return;
            case 5:
                confirmExit();
                return;
            case 10:
                // Dialog ids 100 and 101 are read back in handleAction.
                MainCanvas.dialog.showMessage(GameStrings.betPrompt, 100, 1);
                return;
            case 11:
                showBetTypeMenu();
                return;
            case 12:
                MainCanvas.dialog.showMessage(GameStrings.passwordLabel, 101, 3);
                return;
            case 13:
                if (arg < seats.size()) {
                    ActorInfo seat = (ActorInfo) seats.elementAt(arg);
                    Game.getInstance();
                    Game.showPlayerInfo(seat);
                }
                break;
            case 14:
                if (arg >= 0 && arg < seats.size()) {
                    ActorInfo seat = (ActorInfo) seats.elementAt(arg);
                    TableService.getInstance().kick(seat.id);
                }
                break;
            case 15:
                // The bet-type menu passes indices 0 to 2, so the service receives 2 to 4.
                // Example: the third entry, arg 2, sends 4.
                TableService.getInstance().setBetType(arg + 2);
                break;
        }

    }

    // Hook for the pause command; empty here.
    protected void onPauseCommand() {
    }

    /**
     * Empties the chat log, recentres the camera on the board and clears the shared message log.
     */
    private static void clearChat() {
        chatLog.removeAllElements();
        updateCamera();
        MessageLog.getInstance().clear();
    }

    // Update timers and simple state.
    public void update() {
        // toggleReady sets this to 100. It counts down one per tick and stops at 0, and the
        // cancel-ready key stays hidden until it reaches 0.
        if (countdown > 0) {
            --countdown;
        }

        // While not watching, each tick puts the menu key back on the left, undoing showNotice's
        // clearing.
        if (!watching) {
            leftCommand = menuCommand;
            PlayerData.getInstance().update();
        }

        // Only occupied seats are ticked.
        for (int i = 0; i < maxSeatCount; ++i) {
            ActorInfo seat = (ActorInfo) seats.elementAt(i);
            if (seat.id != -1) {
                seat.update();
            }
        }

        // Dropping the finished bubble makes the next showBubble(-1) build a new one instead of
        // reusing it.
        if (speechBubble != null && speechBubble.isDone()) {
            speechBubble = null;
        }

    }

    /**
     * Counts only other occupied seats, so the owner's own ready flag never matters. Example:
     * owner plus A ready and B not ready gives ready 1 and notReady 1, so the not-ready message is
     * shown.
     */
    private static void tryStartGame() {
        if (!watching) {
            int ready = 0;
            int notReady = 0;

            for (int i = 0; i < maxSeatCount; ++i) {
                ActorInfo seat = (ActorInfo) seats.elementAt(i);
                if (seat.id != GameMidlet.player.id && seat.id != -1) {
                    if (seat.ready) {
                        ++ready;
                    } else {
                        ++notReady;
                    }
                }
            }

            // At least one other player must be seated and every other player ready. An owner
            // sitting alone gets the message.
            if (ready != 0 && notReady <= 0) {
                // If this screen is showing, its keys switch to wait before the start request is
                // sent. Otherwise any open menu is closed.
                if (MainCanvas.currentScreen == instance) {
                    instance.rightCommand = waitCommand;
                    instance.centerCommand = null;
                } else {
                    MainCanvas.closeMenu();
                }

                MainCanvas.refreshScreen();
                TableService.getInstance().startGame();
            } else {
                MainCanvas.showMessage(GameStrings.notReadyMessage);
            }
        }
    }

    /**
     * Both soft keys are cleared before the notice screen is shown.
     */
    public final void showNotice(String text) {
        leftCommand = null;
        rightCommand = null;
        MainCanvas.showScreen(text, 50);
    }

    // Keys and touch input.
    public final void onKeyPressed(int keyCode) {
        // KeyTracker sees the key before the base screen handles it.
        KeyTracker.getInstance().onKey(keyCode, this);
        super.onKeyPressed(keyCode);
    }

    public final void refreshLayout() {
        layoutSeatSlots();
    }

    // Table renderer and overlay drawing.
    public void paint(Graphics g) {
        // The centre bubble is drawn under the seat bubbles, and soft keys are drawn last.
        if (speechBubble != null) {
            speechBubble.paint(g);
        }
        paintBubbles(g);

        if (DeviceConfig.touchEnabled) {
            MainCanvas.painter.drawButtons(g, leftCommand, rightCommand, selection);
        } else {
            super.paint(g);
        }

        // The board's effects (the floating amounts) are drawn by the canvas over every screen.
    }

    // Table renderer and overlay drawing.
    public void paintSeats(Graphics g) {
        MainCanvas.painter.clearBackground(g);

        for (int i = 0; i < maxSeatCount; ++i) {
            ActorInfo seat = (ActorInfo) seats.elementAt(i);
            if (seat.id != -1) {
                seat.paintBody(g, seat.x, seat.y);
                // The icon sits 50 px above the seat, plus 10 * scale more while not watching and
                // nothing is selected on the board. Example: scale 2 and y 200 put it at 130.
                paintSeatIcon(g, seat.x, seat.y - 50 - (!watching && Board.selected == -1 ? 10 * Layout.scale : 0), seat);
                seat.paintInfo(g, seat.x, seat.y);
            }
        }

    }

    public static void paintBubbles(Graphics g) {
        // Loops over the whole list rather than maxSeatCount, skipping free seats.
        for (int i = 0; i < seats.size(); ++i) {
            ActorInfo seat = (ActorInfo) seats.elementAt(i);
            if (seat.id != -1 && seat.bubble != null) {
                seat.bubble.paint(g);
            }
        }

    }

    // Table renderer and overlay drawing.
    public void paintTable(Graphics g) {
        MainCanvas.painter.clearBackground(g);
        g.setClip(0, 0, MainCanvas.width, MainCanvas.height + MainCanvas.softkeyHeight);
        // Watching, finished and touch screens draw the status view. Only the plain key layout
        // draws the board under the camera.
        if (watching || finished) {
            paintStatus(g);
        } else {
            MainCanvas.painter.clearBackground(g);
            if (DeviceConfig.touchEnabled) {
                paintStatus(g);
            } else {
                g.setClip(0, 0, MainCanvas.width, MainCanvas.height + MainCanvas.softkeyHeight);
                g.setColor(0);
                g.fillRect(0, 0, MainCanvas.width, MainCanvas.height + MainCanvas.softkeyHeight);
                // The board is drawn in board coordinates. The text below adds the camera offset
                // back so it stays centred on the screen.
                g.translate(-PlayerData.getInstance().cameraX, -PlayerData.getInstance().cameraY);
                TableInfo.paintBoard(g);
                // The title, room, table and bet are only drawn on screens wider than 150 px.
                if (MainCanvas.width > 150) {
                    // Three lines are stacked around centerY - 5. Example: lineHeight 12 puts the
                    // title at centerY - 23, room and table at centerY - 11 and the bet at centerY
                    // + 1.
                    MainCanvas.font.drawString(g, TableInfo.title, PlayerData.getInstance().cameraX + MainCanvas.centerX, PlayerData.getInstance().cameraY + MainCanvas.centerY - Layout.lineHeight - Layout.lineHeight / 2 - 5, 2);
                    MainCanvas.font.drawString(g, "P: " + roomId + " - B: " + tableId, PlayerData.getInstance().cameraX + MainCanvas.centerX, PlayerData.getInstance().cameraY + MainCanvas.centerY - Layout.lineHeight / 2 - 5, 2);
                    MainCanvas.font.drawString(g, betPerRound + GameStrings.roundSuffix, PlayerData.getInstance().cameraX + MainCanvas.centerX, PlayerData.getInstance().cameraY + MainCanvas.centerY - 5 + Layout.lineHeight / 2, 2);
                }

            }
        }
    }

    /**
     * While not watching, the room and bet lines sit 10 * scale above and below mid-height. While
     * watching, the result is drawn only when ResultScreen is the current screen.
     */
    private static void paintStatus(Graphics g) {
        TableInfo.paint(g);
        if (!watching) {
            MainCanvas.font.drawString(g, "P: " + roomId + " - B: " + tableId, MainCanvas.centerX, MainCanvas.height / 2 - 10 * Layout.scale, 2);
            MainCanvas.font.drawString(g, betPerRound + GameStrings.roundSuffix, MainCanvas.centerX, MainCanvas.height / 2 + 10 * Layout.scale, 2);
        } else if (MainCanvas.currentScreen == ResultScreen.instance) {
            ResultScreen.instance.paintResult(g);
        }

    }

    public static void paintSeatIcon(Graphics g, int x, int y, ActorInfo seat) {
        if (!watching) {
            // The owner's icon takes precedence over the ready icon.
            if (seat.id == ownerId) {
                // Anchor 3 is HCENTER | VCENTER, so each icon is centred on (x, y).
                g.drawImage(seatImages[1], x, y, 3);
            } else if (seat.ready) {
                g.drawImage(seatImages[0], x, y, 3);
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
        // Centres the board by taking half of the board's pixel size minus the view size. Example:
        // 9 columns, cell 20, scale 1 and width 176 give (180 - 176) / 2 = 2. Camera and target
        // get the same value.
        PlayerData.getInstance().cameraY = PlayerData.getInstance().targetY = (Board.rowCount * Board.cellSize * Layout.scale - MainCanvas.height) / 2;
        PlayerData.getInstance().cameraX = PlayerData.getInstance().targetX = (Board.columns * Board.cellSize * Layout.scale - MainCanvas.width) / 2;
    }

    // Recenter the board and seat panels.
    public void recenterView() {
        updateCamera();
        MainCanvas.refreshScreen();
    }

    private void confirmExit() {
        // The confirmation is asked only while watching and neither finished nor leaving. Every
        // other case leaves at once through onOption(0).
        if (watching && !finished && !leaving) {
            MainCanvas.showMessage(GameStrings.leaveConfirm, 0, this);
        } else {
            onOption(0);
        }

    }

    protected void toggleReady() {
        // The local player must be seated, since a null seat would throw here. Status 1 blocks the
        // toggle.
        ActorInfo seat = this.findSeat(GameMidlet.player.id);
        if (seat.status == 1) {
            return;
        }

        boolean ready;
        // The new state is the opposite of the seat at localIndex. Becoming ready starts the
        // 100-tick countdown that hides the cancel key.
        if (ready = !((ActorInfo) seats.elementAt(localIndex)).ready) {
            countdown = 100;
        }

        // The local ready flag is not changed here. The key switches to wait, and setSeatReady
        // later applies the server's answer.
        resetCommands();
        MainCanvas.closeMenu();
        TableService.getInstance().setReady(ready);
    }

    // Soft-key command and input dialog handler.
    public void handleAction(int id, int param) {
        switch (id) {
            case 0: {
                MenuItem settingsItem = new MenuItem(GameStrings.settingsLabel, 1);
                MenuItem kickItem = new MenuItem(GameStrings.kickLabel, 2);
                // occupied includes the local seat, so occupied > 1 means someone else is seated.
                int occupied = 0;
                for (int i = 0; i < maxSeatCount; ++i) {
                    if (((ActorInfo) seats.elementAt(i)).id != -1) {
                        ++occupied;
                    }
                }
                Vector items = new Vector();
                // Entries 1 and 2 are offered only to the owner while not watching, and
                // entry 2 only when another seat is occupied.
                if (ownerId == GameMidlet.player.id && !watching) {
                    items.addElement(settingsItem);
                    if (occupied > 1) {
                        items.addElement(kickItem);
                    }
                }
                if (occupied > 1) {
                    items.addElement(new MenuItem(GameStrings.infoLabel, 3));
                }
                items.addElement(new MenuItem(GameStrings.chatLabel, 4));
                items.addElement(new MenuItem(GameStrings.leaveLabel, 5));
                MainCanvas.menu.show(items, 0);
                break;
            }
            case 1: {
                BattleScreen.clearChat();
                break;
            }
            case 2: {
                BattleScreen.tryStartGame();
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
                BattleScreen.instance.toggleReady();
                break;
            }
            case 6: {
                break;
            }
            // Returns the view to a fresh table: recentred, chat cleared, flags, right key,
            // selection and timer reset.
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
                    String text = MainCanvas.dialog.box.getText();
                    // Non-numeric text throws and is caught, and a negative bet returns. In both
                    // cases the dialog stays open and nothing is sent. Example: "abc" or "-5"
                    // keeps the dialog. Zero is accepted.
                    int bet = Integer.parseInt(text);
                    if (bet < 0) {
                        return;
                    }
                    MainCanvas.clearDialogs();
                    TableService.getInstance().setBet(bet);
                }
                catch (Exception e) {}
                break;
            }
            case 101: {
                // Any text is sent as the password, including empty text.
                String text = MainCanvas.dialog.box.getText();
                TableService.getInstance().setPassword(text);
                MainCanvas.showMessage(GameStrings.passwordSetMessage);
            }
        }
    }

    // Update commands based on the current session flags.
    public final void updateCommands() {
        // The owner gets the start key. Other players get the ready key, unless the round is
        // finished.
        if (ownerId == GameMidlet.player.id) {
            // Once the start request has switched the key to wait, it is not put back to start
            // here.
            if (rightCommand != waitCommand) {
                rightCommand = startCommand;
                startCommand.label = GameStrings.startLabel;
            }

            // allReady stays true only when every seat is occupied and every other player is
            // ready.
            boolean allReady = true;

            for (int i = 0; i < maxSeatCount; ++i) {
                ActorInfo seat = (ActorInfo) seats.elementAt(i);
                if (seat.id == -1) {
                    allReady = false;
                } else if (seat.id != GameMidlet.player.id && !seat.ready) {
                    allReady = false;
                }
            }

            // When everyone is ready, the label is blank on 2 of every 10 frames (remainders 8 and
            // 9), so the start key blinks.
            if (allReady && MainCanvas.frameCount % 10 > 7) {
                startCommand.label = "";
            }
        } else if (!finished) {
            // Non-owners get the ready key unless the round is finished. It blinks the same way
            // while the local seat is not ready.
            rightCommand = readyCommand;
            readyCommand.label = GameStrings.readyLabel;

            for (int i = 0; i < maxSeatCount; ++i) {
                ActorInfo seat = (ActorInfo) seats.elementAt(i);
                if (seat.id == GameMidlet.player.id) {
                    if (!seat.ready) {
                        if (MainCanvas.frameCount % 10 > 7) {
                            readyCommand.label = "";
                        }
                    } else {
                        // Once ready, the key offers cancel, but stays hidden until toggleReady's
                        // countdown reaches 0.
                        readyCommand.label = GameStrings.unreadyLabel;
                        if (countdown == 0) {
                            rightCommand = readyCommand;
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
        // Returns the first match within maxSeatCount, or null. findSeat(-1) returns the first
        // free seat.
        for (int i = 0; i < maxSeatCount; ++i) {
            ActorInfo seat = (ActorInfo) seats.elementAt(i);
            if (seat.id == id) {
                return seat;
            }
        }

        return null;
    }

    public final void replaceSeat(int index, ActorInfo seat) {
        seats.setElementAt(seat, index);
        // The slot map and seat positions are recomputed because the new seat may change the
        // occupied count.
        updateSeatOrder();
        layoutSeatSlots();
    }

    public static void showSeatText(int id, String text) {
        ActorInfo seat = findSeat(id);
        // The copy only carries the position and id used below, so the seat's own coordinates are
        // left untouched.
        ActorInfo at = new ActorInfo();
        if (seat == null) {
            return;
        }

        at.x = seat.x;
        at.y = seat.y;
        at.id = seat.id;
        // Rejects a match on a free seat, which is what findSeat(-1) would return.
        if (at.id != -1) {
            // In watch mode with bubble mode 0, text goes to the screen centre: other players at y
            // 30 and the local player at height - 40.
            if (watching && ChatSettings.bubbleMode == 0) {
                at.x = MainCanvas.centerX;
                if (at.id != GameMidlet.player.id) {
                    at.y = 30;
                } else {
                    at.y = MainCanvas.height - 40;
                }
            }

            showBubble(text, 50, at.id);
            // In the centre mode the bubble stands where worked out above, not over the seat.
            if (watching && ChatSettings.bubbleMode == 0) {
                seat.bubble.setPosition(at.x, at.y);
            }
        }
    }

    // Lookup helpers for layout and seats.
    public static int indexOfSeat(int id) {
        for (int i = 0; i < maxSeatCount; ++i) {
            if (((ActorInfo) seats.elementAt(i)).id == id) {
                return i;
            }
        }

        return -1;
    }

    // Place occupied seats at their slots and set their facing.
    public void layoutSeatSlots() {
        // Player data is reset before the seats are placed.
        PlayerData.getInstance().reset();

        for (int i = 0; i < maxSeatCount; ++i) {
            ActorInfo seat = (ActorInfo) seats.elementAt(i);
            if (seat.id != -1) {
                seat.frame = 0;
                seat.setAction(0);
                seat.applyStatus(seat.status);
                // Home and current position both take the slot's coordinates, so seats snap there
                // with frame and action reset.
                seat.homeX = seat.x = seatSlots[seatOrder[i]].x;
                seat.homeY = seat.y = seatSlots[seatOrder[i]].y;
                // Slots 0 and 1 keep the default facing, while 2 and 3 are mirrored. Example: a
                // seat mapped to slot 3, on the right, gets flipHorizontal.
                if (seatOrder[i] != 2 && seatOrder[i] != 3) {
                    seat.facing = 0;
                    seat.targetFacing = 0;
                } else {
                    seat.targetFacing = seat.facing = DrawFlags.flipHorizontal;
                }
            }
        }

    }

    public static void resetCommands() {
        // instance must already be set by onEnter.
        instance.rightCommand = waitCommand;
        instance.centerCommand = null;
    }

    // Menu of the three bet type options.
    private static void showBetTypeMenu() {
        Vector items = new Vector();

        for (int i = 0; i < 3; ++i) {
            // Each entry carries id 15 and its index, which handleCommand turns into bet type
            // index + 2.
            items.addElement(new MenuItem(GameStrings.betTypes[i], 15, i));
        }

        MainCanvas.menu.show(items, 0);
    }

    private static void openKickMenu() {
        Vector items = new Vector();

        for (int i = 0; i < maxSeatCount; ++i) {
            ActorInfo seat = (ActorInfo) seats.elementAt(i);
            // Lists the other seated players with their seat index as arg, so case 14 kicks by the
            // id at that index.
            if (seat.id != GameMidlet.player.id && seat.id != -1) {
                items.addElement(new MenuItem(seat.name, 14, i));
            }
        }

        MainCanvas.menu.show(items, 0);
    }

    private static void openInfoMenu() {
        Vector items = new Vector();

        for (int i = 0; i < maxSeatCount; ++i) {
            ActorInfo seat = (ActorInfo) seats.elementAt(i);
            if (seat.id != GameMidlet.player.id && seat.id != -1) {
                items.addElement(new MenuItem(seat.name, 13, i));
            }
        }

        // When only one other player is seated, that entry is selected before the menu is shown.
        if (items.size() == 1) {
            ((MenuItem) items.elementAt(0)).select();
        }

        MainCanvas.menu.show(items, 0);
    }

    public void handleSoftKeys() {
        // Touch devices take the soft keys from the on-screen buttons instead.
        if (DeviceConfig.touchEnabled) {
            MainCanvas.painter.updateButtons(leftCommand, rightCommand, selection);
        } else {
            super.handleInput();
        }

    }

    // Show a timed bubble above a seat, or in the center for userId -1.
    public static void showBubble(String msg, int duration, int userId) {
        // userId is -1 for the shared centre bubble. An existing bubble is reused with
        // new text rather than replaced.
        if (userId == -1) {
            if (speechBubble == null) {
                speechBubble = new Bubble(duration, msg, (byte) 0);
                speechBubble.setPosition(MainCanvas.centerX, MainCanvas.centerY - 20);
            } else {
                speechBubble.setText(duration, msg);
            }
        } else {
            // Every seat with that id gets the text. A new bubble is placed 45 px above the seat.
            for (int i = 0; i < seats.size(); ++i) {
                ActorInfo seat = (ActorInfo) seats.elementAt(i);
                if (seat.id == userId) {
                    if (seat.bubble == null) {
                        seat.bubble = new Bubble(duration, msg, (byte) 0);
                        seat.bubble.setPosition(seat.x, seat.y - 45);
                    } else {
                        seat.bubble.setText(duration, msg);
                    }
                }
            }
        }
    }

    // Map every seat to a slot, starting with the local player at the bottom slot.
    public void updateSeatOrder() {
        int occupied = 0;
        int otherIndex = 0;

        for (int i = 0; i < maxSeatCount; ++i) {
            ActorInfo seat = (ActorInfo) seats.elementAt(i);
            // Every seat, free or not, gets action 0. otherIndex ends as the last occupied seat
            // that is not local.
            seat.setAction(0);
            if (seat.id != -1) {
                ++occupied;
                if (seat.id != GameMidlet.player.id) {
                    otherIndex = i;
                }
            }
        }

        int[] order = new int[maxSeatCount];
        int slot = 2;
        // Unless exactly two seats are occupied, slots rotate from localIndex: 2, 3, 0, 1 with
        // wrap. Example: localIndex 1 on four seats gives order [1, 2, 3, 0], so the local player
        // is at the bottom.
        if (occupied != 2) {
            for (int i = localIndex; i < localIndex + maxSeatCount; ++i) {
                int index = i;
                if (i > maxSeatCount - 1) {
                    index -= maxSeatCount;
                }

                order[index] = slot;
                ++slot;
                if (slot >= maxSeatCount) {
                    slot = 0;
                }
            }
        } else {
            // With two players, the local one is at the bottom and the other at the top. The rest
            // keep the array's default 0.
            order[localIndex] = 2;
            order[otherIndex] = 0;
        }

        seatOrder = order;
    }

    // Apply server seat state to the local view.
    public final void removeSeat(int id) {
        ActorInfo seat;
        if ((seat = findSeat(id)) != null) {
            showBubble(new StringBuffer(String.valueOf(seat.name)).append(GameStrings.leftSuffix).toString(), 30, seat.id);
            // The seat object stays in the list and id -1 marks it free. Its bubble is no longer
            // painted, because paintBubbles skips free seats.
            seat.id = -1;
            seat.setStatusText("");
            seat.setMoney(0);
            seat.ready = false;
        }

        // The order is recomputed even when the id was not found. Seats only move while watching
        // or finished.
        updateSeatOrder();
        if (watching || finished) {
            layoutSeatSlots();
        }

    }

    // Apply server seat state to the local view.
    public static void setOwner(int id) {
        // The owner is also marked ready.
        ownerId = id;
        ActorInfo seat;
        if ((seat = findSeat(id)) != null) {
            seat.ready = true;
        }

    }

    // True when both values match the current ones.
    public static boolean isCurrentTable(byte room, byte table) {
        if (roomId == room && tableId == table) {
            return true;
        } else {
            return false;
        }
    }

    public static void showSeatAmount(int id, int amount) {
        // A zero amount shows nothing. In both branches the id must belong to a seated player, or
        // the lookup result is used out of range or null.
        if (amount != 0) {
            if (!watching) {
                // While not watching, the text starts at the seat's slot position rather than at
                // the seat's current coordinates.
                int n = indexOfSeat(id);
                MainCanvas.showFloatText(amount, seatSlots[seatOrder[n]].x, seatSlots[seatOrder[n]].y, -1);
            } else {
                ActorInfo seat = findSeat(id);
                MainCanvas.showFloatText(amount, seat.x, seat.y, -1);
            }
        }
    }

    public static void setSeatReady(int id, boolean ready) {
        ActorInfo seat = findSeat(id);
        if (seat != null) {
            seat.ready = ready;
        }
    }

    public static void clearReadyFlags() {
        // Clears every entry, free seats and the owner included, so setBetPerRound also undoes the
        // ready flag setOwner had set.
        for (int i = 0; i < maxSeatCount; ++i) {
            ActorInfo seat = (ActorInfo) seats.elementAt(i);
            seat.ready = false;
        }
    }

    public static void setBetPerRound(int bet) {
        betPerRound = bet;
        // A new bet clears every ready flag.
        clearReadyFlags();
    }

    public void initTable(byte room, byte table, int owner, int bet, Vector seatList) {
        // Icons are loaded once across tables. On an IOException the trace is printed and any icon
        // not yet loaded stays null.
        if (seatImages == null) {
            seatImages = new Image[2];
            try {
                seatImages[0] = Image.createImage(new StringBuffer(String.valueOf(GameStrings.getBaseUrl())).append("/on/ready.on").toString());
                seatImages[1] = Image.createImage(new StringBuffer(String.valueOf(GameStrings.getBaseUrl())).append("/on/owner.on").toString());
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        roomId = room;
        tableId = table;
        betPerRound = bet;
        // The old list is emptied before seats points at seatList.
        if (seats != null) {
            seats.removeAllElements();
        }
        seats = seatList;
        // setOwner runs after seats is assigned, because findSeat reads it.
        setOwner(owner);
        // The loop stops at the local player's seat, so only seats up to it get facing 0, action 2
        // and their status reapplied. If the local id is absent, localIndex keeps its previous
        // value.
        for (int i = 0; i < maxSeatCount; ++i) {
            ActorInfo seat = (ActorInfo) seats.elementAt(i);
            seat.targetFacing = 0;
            seat.setAction(2);
            seat.applyStatus(seat.status);
            if (seat.id == GameMidlet.player.id) {
                localIndex = (byte) i;
                break;
            }
        }
        // The slot map is built only after localIndex is known.
        updateSeatOrder();
        // TableInfo is reset only for tables with more than two seats.
        if (maxSeatCount > 2) {
            TableInfo.reset();
        }
    }
}
