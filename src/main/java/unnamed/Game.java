package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;
import main.GameMidlet;

/**
 * The area screen: the area the server sent, the player's avatar and the other players in it.
 * The arrows walk the player, the left soft key opens the in-game menu, the right one the chat
 * line, fire selects the nearest player. It is the screen that receives the packets the shared
 * handler leaves to the active screen.
 */
public final class Game extends BaseScreen implements PacketListener {
    /** Server packets of the area: a player moved, a player was renamed. */
    public static final int MOVED = 40;
    /**
     * Packet numbers must stay apart from the other groups that handlePacket tests.
     */
    public static final int RENAMED = 41;
    /**
     * Pixels moved per key press in walk.
     */
    private static final int STEP = 8;

    private static Game instance;
    public static Vector shortcuts = new Vector();
    public static Vector slots = new Vector();
    public static Vector inventory = new Vector();
    /**
     * -1 means no map is pending.
     */
    public static int pendingMapId = -1;
    public static int stageIndex = -1;
    public static byte[] stageData;
    public static int lobbyTrack = 1;
    public static int pendingBattle = -1;
    public static ActorInfo selectedActor;
    /** The item picked in an item list. */
    public static ItemTemplate selectedItem;
    /** The fishing lines (Rope) cast in the area; the area updates and paints them. */
    public static Vector ropes = new Vector();
    /** The area the player left (after login, the first one); the travel menus go back to it. */
    public static int lastTarget;
    /** The kind and page of the room list asked for (1: the chess club). */
    public static int mode, page;
    /** Where the player is to appear in the next area (set by the travel menu; -1: the area's own spot). */
    public int posX = -1, posY = -1;
    public boolean ready;
    /** The number shown over the counter item (type 846) of the board. */
    public static int counter;
    private final SceneTransition transition = new SceneTransition();

    public static Game getInstance() {
        // The single instance is also published as GameMidlet.game.
        if (instance == null)
            GameMidlet.game = instance = new Game();
        return instance;
    }

    public Game() {
        // Action ids 0 and 1 are the ones handleAction switches on.
        leftCommand = new MenuItem(GameStrings.TEXT_MENU, 0);
        rightCommand = new MenuItem(GameStrings.chatLabel, 1);
    }

    public void handlePacket(PacketReader reader) {
        if (reader.type == MOVED)
            ServerMessageHandler.handleMoveUpdate(reader);
        else if (reader.type == RENAMED)
            ServerMessageHandler.handleNameUpdate(reader);
        // This is not chained with else, so it is tested for every packet. It covers types 115 to
        // 118.
        if (reader.type >= EMOTE_SHOWN && reader.type <= PAIRED)
            showActorAction(reader);
        if (reader.type == LinkTarget.LIST)
            LinkTarget.showList(reader.getInput());
        if (reader.type == ProfileScreen.PACKET)
            ProfileScreen.show(reader);
        if (reader.type == GiftList.PACKET)
            GiftList.show(reader);
    }

    /** Server packets: a player's emote or pose (int id, byte code), its action on another (int id, int target, int code), its pair (int id, int group). */
    public static final int EMOTE_SHOWN = 115, POSE_SHOWN = 116, ACTION_SHOWN = 117, PAIRED = 118;

    /** The emote sender: one request; the server shows the emote to the area. A frame of its own, so the loops can send it. */
    public static void performAction(int code) {
        // Only the low 8 bits of code are sent.
        Session.getInstance().send(Network.EMOTE, new byte[] { (byte) code });
    }

    /** Ends what the local player was doing: it stands again and no player is selected. */
    public void resetRound() {
        GameMidlet.player.resetPose();
        selectedActor = null;
    }

    public static void clearTarget() {
        selectedActor = null;
    }

    /** A player's name, level and money. */
    public static void showPlayerInfo(ActorInfo a) {
        MainCanvas.showMessage(a.name + " - Level " + a.level + " - " + a.getMoney() + GameStrings.goldLabel);
    }

    /** The pose sender, as performAction. */
    public static void sendCommand(byte pose) {
        Session.getInstance().send(Network.POSE, new byte[] { pose });
    }

    /** Stores what a player did on its ActorInfo: the pose as its action, and a label over the avatar; or its pair. */
    private static void showActorAction(PacketReader reader) {
        try {
            java.io.DataInputStream in = reader.getInput();
            int id = in.readInt();
            // The local player is matched by id before the board is searched.
            ActorInfo a = id == GameMidlet.player.id ? GameMidlet.player : Board.findActor(id);
            // Packets about players not on this board are dropped.
            if (a == null)
                return;
            if (reader.type == PAIRED) {
                // Fields are read in packet order: the id first, then the group, target or code.
                a.groupId = in.readInt();
            } else if (reader.type == ACTION_SHOWN) {
                ActorInfo target = Board.findActor(in.readInt());
                // The target id is read before the code. If the target is unknown, the name is
                // left off.
                a.emote = GameStrings.actionLabel + " " + in.readInt() + (target != null ? " > " + target.name : "");
            } else {
                byte code = in.readByte();
                if (reader.type == POSE_SHOWN)
                    a.setAction(code);
                // The label is the kind name and the code, for example posesLabel followed by "
                // 3".
                a.emote = (reader.type == POSE_SHOWN ? GameStrings.posesLabel : GameStrings.emotesLabel) + " " + code;
            }
        } catch (java.io.IOException e) {
        }
    }

    /** Shows the area screen and makes it the receiver of the area's packets. */
    public void onEnter() {
        super.onEnter();
        MainCanvas.hideWaiting();
        // Claims the packets only when no other screen holds them.
        if (ServerMessageHandler.getInstance().activeState == null)
            ServerMessageHandler.getInstance().activeState = this;
    }

    public void handleAction(int id, int arg) {
        if (id == 0) {
            showGameMenu();
        } else if (id == 1) {
            MapUnit line = MainCanvas.inputField;
            // Sends only when the line is open and not empty. The key always clears the line and
            // toggles it.
            if (line.visible && line.getText().length() > 0)
                Navigator.getInstance().sendChat(line.getText());
            line.setText("");
            line.setVisible(!line.visible);
            line.setFocused(line.visible);
        }
    }

    public void onKeyPressed(int key) {
        // Keys go to the chat line only while it shows, and only positive key codes.
        if (MainCanvas.inputField.visible && key > 0)
            MainCanvas.inputField.handleKey(key);
    }

    public void update() {
        if (SceneTransition.active)
            transition.update();
        for (int i = 0; i < ropes.size(); i++)
            ((Rope) ropes.elementAt(i)).update();
    }

    public void handleInput() {
        // A frozen player ignores arrows and fire, but the base input still runs.
        if (GameMidlet.player.frozen) {
        } else if (!MainCanvas.inputField.visible) {
            // One direction per frame, in the order left, right, up, down. Fire counts only when
            // no arrow is held.
            if (MainCanvas.keyStates[4])
                walk(-STEP, 0, 4);
            else if (MainCanvas.keyStates[6])
                walk(STEP, 0, 6);
            else if (MainCanvas.keyStates[2])
                walk(0, -STEP, 2);
            else if (MainCanvas.keyStates[8])
                walk(0, STEP, 8);
            else if (MainCanvas.keyStates[5])
                selectNearest();
        } else if (MainCanvas.keyStates[5]) {
            // With the line open, fire acts like the right soft key: it sends or closes the line.
            handleAction(1, 0);
        }
        super.handleInput();
    }

    /** Moves the local player a step within the board and tells the server. */
    private void walk(int dx, int dy, int dir) {
        ActorInfo p = GameMidlet.player;
        // Clamped to 0 .. columns * cellSize - 1. For example, 20 columns of 16 px give 0 to 319.
        p.x = Math.max(0, Math.min(Board.columns * Board.cellSize - 1, p.x + dx));
        p.y = Math.max(0, Math.min(Board.rowCount * Board.cellSize - 1, p.y + dy));
        p.dir = dir;
        // Sent on every step, even when the clamp kept the player in place.
        Network.getInstance().sendMove(p.x, p.y, dir);
    }

    /** Selects the other player nearest to the local one. */
    private void selectNearest() {
        // Distance is Manhattan. On a tie, the earlier player in the list stays selected.
        int best = Integer.MAX_VALUE;
        selectedActor = null;
        for (int i = 0; i < Board.players.size(); i++) {
            Object o = Board.players.elementAt(i);
            // Skips the local player and any entry that is not an ActorInfo.
            if (o instanceof ActorInfo && o != GameMidlet.player) {
                ActorInfo a = (ActorInfo) o;
                int d = MathUtil.abs(a.x - GameMidlet.player.x) + MathUtil.abs(a.y - GameMidlet.player.y);
                if (d < best) {
                    best = d;
                    selectedActor = a;
                }
            }
        }
    }

    public void paint(Graphics g) {
        Board.paint(g);
        // Ropes use board coordinates, so the camera offset applies only around them.
        g.translate(-Board.cameraX, -Board.cameraY);
        for (int i = 0; i < ropes.size(); i++)
            ((Rope) ropes.elementAt(i)).paint(g);
        // Undone before the HUD, which draws in screen coordinates.
        g.translate(Board.cameraX, Board.cameraY);
        if (SceneTransition.active) {
            g.translate(-Board.cameraX, -Board.cameraY);
            transition.draw(g);
            g.translate(Board.cameraX, Board.cameraY);
        }
        if (MainCanvas.hudPanel != null)
            MainCanvas.hudPanel.paint(g);
        MainCanvas.font.drawString(g, GameStrings.areaLabel + Board.mapId, 2, 2, 0);
        MapUnit line = MainCanvas.inputField;
        if (line.visible) {
            line.x = 2;
            line.width = MainCanvas.width - 4;
            // The chat line is placed just above the bottom on every frame.
            line.y = MainCanvas.bottom - line.height - 2;
            line.paint(g);
        }
        // The right key reads Send while the line is open.
        rightCommand.label = line.visible ? GameStrings.sendLabel : GameStrings.chatLabel;
        super.paint(g);
    }

    /** Picks an item of a list as the one the next actions are about. */
    public static void select(ItemTemplate item) {
        selectedItem = item;
    }

    /** The in-game menu: one entry for each top-level menu of the game. */
    public static void showGameMenu() {
        Vector items = new Vector();
        // travel and NPCs
        items.addElement(new MenuItem(GameStrings.teleportLabel, new dichchuyen()));
        items.addElement(new MenuItem(StringTable.zoneNames[0], new sanbay()));
        items.addElement(new MenuItem(GameStrings.zoneMapLabel, ZoneMapScreen.OPEN));
        items.addElement(new MenuItem(GameStrings.backToAreaLabel, new BackToMenuAction()));
        items.addElement(new MenuItem(GameStrings.resetAltLabel, new ResetAltAction()));
        items.addElement(new MenuItem(GameStrings.lotteryLabel, new NpcMenuAction()));
        items.addElement(new MenuItem(GameStrings.npcLabel, new npc(-1)));
        Vector saved = new Vector();
        RecentItemStore.buildMenu(null, 4);
        RecentItemStore.buildMenu(saved, 1);
        // Saved entries are added in the order buildMenu gave them.
        for (int i = 0; i < saved.size(); i++)
            items.addElement(saved.elementAt(i));
        items.addElement(new MenuItem(StringTable.zoneNames[3], new MenuAction(3)));
        items.addElement(new MenuItem(GameStrings.keypadLabel, new ToggleLayoutAction()));
        items.addElement(new MenuItem(GameStrings.keypadAltLabel, new ToggleLayoutAltAction()));
        items.addElement(new MenuItem(GameStrings.chatFormLabel, TextInputListener.OPEN));
        items.addElement(new MenuItem(GameText.menuItemNames[6], new ShowMessageAction()));
        items.addElement(new MenuItem(GameStrings.offersLabel, LinkTarget.ASK));
        // emotes, poses, auto kiss and chat loops
        items.addElement(new MenuItem(GameStrings.emotesLabel, new EmotionListAction()));
        items.addElement(new MenuItem(GameStrings.posesLabel, new PoseMenu()));
        items.addElement(new MenuItem(GameText.menuItemNames[0], new OptionsMenuAction()));
        items.addElement(new MenuItem(GameText.menuItemNames[2], new SettingsAction()));
        items.addElement(new MenuItem("Auto Kiss", new AutoKissMenu()));
        items.addElement(new MenuItem("Chat I", new ChatMenu1()));
        items.addElement(new MenuItem("Chat II", new ChatMenu2()));
        items.addElement(new MenuItem("Chat III", new ChatMenu3()));
        // farm and kitchen
        items.addElement(new MenuItem(GameStrings.farmMenuLabel, GameState.onFarm(new MenuAction(1))));
        items.addElement(new MenuItem(GameStrings.runAllLabel, GameState.onFarm(new RunAllTask())));
        items.addElement(new MenuItem(GameStrings.careAllLabel, GameState.onFarm(new FarmCareAction())));
        items.addElement(new MenuItem(StringTable.menuNames[5], GameState.onFarm(new ModuleStarterOne())));
        items.addElement(new MenuItem(StringTable.menuNames[6], GameState.onFarm(new ModuleStarterTwo())));
        items.addElement(new MenuItem(GameStrings.useItemsLabel, GameState.onFarm(new LoadTask(-1))));
        items.addElement(new MenuItem(GameStrings.refreshPlotsLabel, GameState.onFarm(new TileRefresher())));
        items.addElement(new MenuItem(GameStrings.warehouseLabel, new nhakho()));
        items.addElement(new MenuItem(StringTable.zoneNames[5], new nhabep()));
        items.addElement(new MenuItem(GameStrings.farmShopLabel, new Action() {
            public void execute() {
                GameState.getInstance().showShop();
            }
        }));
        // friends, top ten, items and trade
        items.addElement(new MenuItem(GameStrings.friendsLabel, new ProfileAction(FriendListScreen.getInstance(), Network.LIST, FriendListScreen.FRIENDS)));
        // The unread count is read when the menu is built and does not update while the menu
        // shows.
        items.addElement(new MenuItem(GameStrings.messagesLabel + (unreadCount > 0 ? " (" + unreadCount + ")" : ""), PlayerState.OPEN));
        items.addElement(new MenuItem(GameStrings.mailboxLabels[0], new SelectEntryAction(GameStrings.mailboxLabels, 0, 0, 10)));
        items.addElement(new MenuItem(GameStrings.inventoryLabel, new InventoryAction()));
        items.addElement(new MenuItem(GameStrings.tradeLabel, new TradeForm()));
        // mini-games
        items.addElement(new MenuItem(GameStrings.fishingLabel, new Action() {
            public void execute() {
                PlayScreen.getInstance().onEnter();
            }
        }));
        items.addElement(new MenuItem(StringTable.menuNames[1], new Action() {
            public void execute() {
                TableService.getInstance().requestRoom((byte) 0);
                MainCanvas.showWaiting();
            }
        }));
        // Back is always the last entry.
        items.addElement(MainCanvas.backItem);
        MainCanvas.showMenu(GameStrings.TEXT_MENU, items);
    }

    /**
     * The players and items of an area (areaId is the area's id): the local player takes its
     * place among them and the area screen shows.
     */
    public void showActorList(byte areaId, Vector actors, Vector drops, Vector records) {
        // A new list of the area the player is in (someone came or went) leaves the screen as it is.
        boolean refresh = Board.mapId == areaId && MainCanvas.mainScreen != LoginScreen.getInstance();
        if (!refresh)
            lastTarget = MainCanvas.mainScreen == LoginScreen.getInstance() ? areaId : Board.mapId;
        Board.mapId = areaId;
        // The local player, and on a refresh every player already shown, keeps its object (its labels and bubble).
        for (int i = 0; i < actors.size(); i++) {
            Object o = actors.elementAt(i);
            if (o instanceof ActorInfo) {
                ActorInfo a = (ActorInfo) o;
                // Other players are kept only on a refresh. Entering a new area uses the server's
                // objects.
                ActorInfo kept = a.id == GameMidlet.player.id ? GameMidlet.player : refresh ? findIn(Board.players, a.id) : null;
                if (kept != null) {
                    // Only the position is copied from the server's copy.
                    kept.x = a.x;
                    kept.y = a.y;
                    actors.setElementAt(kept, i);
                }
            }
        }
        // The selection moves to the new object of the same player, or becomes null if that player
        // left.
        if (selectedActor != null && !actors.contains(selectedActor))
            selectedActor = findIn(actors, selectedActor.id);
        Board.players = actors;
        Board.drops = drops;
        Board.records = records;
        // A refresh never re-enters the screen.
        if (MainCanvas.mainScreen != this && !refresh)
            onEnter();
        MainCanvas.hideWaiting();
    }

    private static ActorInfo findIn(Vector actors, int id) {
        for (int i = 0; i < actors.size(); i++)
            if (actors.elementAt(i) instanceof ActorInfo && ((ActorInfo) actors.elementAt(i)).id == id)
                return (ActorInfo) actors.elementAt(i);
        return null;
    }

    /** A player's line: it shows over the avatar for a few seconds. */
    public void showActorMessage(ActorInfo from, String text) {
        // A line from a player not on this board shows as a notice instead.
        ActorInfo a = Board.findActor(from.id);
        if (a == null) {
            MainCanvas.showNotice(from.title + ": " + text);
            return;
        }
        a.saying = text;
        // The line expires 4 seconds after it arrives, measured against currentTimeMillis.
        a.sayTime = System.currentTimeMillis() + 4000;
    }

    public static void moveActor(int id, short x, short y, byte dir) {
        ActorInfo a = Board.findActor(id);
        if (a != null) {
            a.x = x;
            a.y = y;
            a.dir = dir;
        }
    }

    public static void renameActor(int id, String name) {
        ActorInfo a = Board.findActor(id);
        if (a != null)
            a.setName(name);
    }

    /** The lobby is the area screen. */
    public void showLobby() {
        onEnter();
    }

    public void showRoomList() {
        onEnter();
    }

    /** Arriving by air: the plane brings the player to its place. */
    public static void enterRoom() {
        getInstance().onEnter();
        SceneTransition.destination = new Position();
        // The destination is the player's current spot, copied before the transition starts.
        SceneTransition.destination.x = GameMidlet.player.x;
        SceneTransition.destination.y = GameMidlet.player.y;
        getInstance().transition.start((byte) 1);
    }

    public static void leaveStage() {
        // -1 marks that no stage is loaded, as at start.
        stageIndex = -1;
        stageData = null;
        Board.background = null;
        getInstance().onEnter();
    }

    /** A stage: its data and picture become the board's. */
    public static void loadStage(byte[] data, byte index, byte kind, byte level, Image picture, short[] items, Vector drops, Vector records) {
        stageData = data;
        stageIndex = index;
        Board.background = picture;
        Board.drops = drops;
        Board.records = records;
    }

    public void startBattle(byte kind, byte result, short x, short y, Vector actors, Vector drops, Vector records) {
        Board.state = kind;
        // Results -1 and -2 only set the board state. Any other result places the player and
        // reloads the list.
        if (result != -1 && result != -2) {
            GameMidlet.player.x = x;
            GameMidlet.player.y = y;
            // Passing Board.mapId makes this list a refresh unless the login screen is showing.
            showActorList((byte) Board.mapId, actors, drops, records);
        }
    }

    /** Game reset: the board is emptied. */
    public static void reset() {
        Board.players = new Vector();
        // These become null, not empty, so readers must test for null.
        Board.drops = Board.records = Board.path = null;
        Board.state = 0;
        selectedActor = null;
    }

    public static void updateActorStats(byte level, int experience, short health, int money, short energy, short maxEnergy) {
        ActorInfo p = GameMidlet.player;
        p.setExperience(experience);
        p.level = level;
        p.health = health;
        p.setMoney(money);
        PlayerData.getInstance().energy = energy;
        PlayerData.getInstance().maxEnergy = maxEnergy;
        // Runs after every field is set, so the refresh sees the new values.
        PlayerData.getInstance().refresh();
    }

    public static void updateActorScore(int id, int score) {
        ActorInfo a = Board.findActor(id);
        if (a != null)
            a.score = score;
    }

    public static void setActorScore(int id, short score) {
        // The short score is widened and follows the same path as updateActorScore.
        updateActorScore(id, score);
    }

    public static void setActorMood(int id, byte mood) {
        ActorInfo a = Board.findActor(id);
        if (a != null)
            a.mood = mood;
    }

    public static void setActorHealth(int id, short health) {
        ActorInfo a = Board.findActor(id);
        if (a != null)
            a.health = health;
    }

    /** The item a player holds in hand. */
    public static void setActorItem(int id, short item) {
        ActorInfo a = Board.findActor(id);
        if (a != null)
            a.addItem(new ItemSlot(item));
    }

    public void setActorInfo(int id, Info info) {
        // The local player's info is also kept as GameMidlet.stats.
        if (id == GameMidlet.player.id)
            GameMidlet.stats = info;
        ActorInfo a = Board.findActor(id);
        if (a != null)
            a.info = info;
    }

    /** An action with an item: its text shows as a notice. */
    public static void setActorAction(short id, int value, byte kind, String text) {
        MainCanvas.showNotice(text);
    }

    public static void selectItem(short id, int value) {
        if (id != -1)
            MainCanvas.showNotice(GameStrings.selectedLabel + id + " (" + value + ")");
    }

    /** Item counts of a player: the local player's become its inventory counts. */
    public static void applyNameRequests(int id, Vector counts) {
        if (id == GameMidlet.player.id)
            NameRequest.counts = counts;
    }

    public static void addEffect(EffectData effect) {
        EffectData old = ItemFactory.findEffect(effect.id);
        // One effect per id: a new one replaces the old one and goes to the end.
        if (old != null)
            ItemFactory.effects.removeElement(old);
        ItemFactory.effects.addElement(effect);
    }

    public static void showResult(boolean ok, String text) {
        MainCanvas.showMessage(text);
    }

    public void setSlots(Vector list) {
        slots = list;
    }

    public void setInventory(Vector items) {
        inventory = items;
    }

    /** A list of items to choose from: the choice goes to the server. */
    public void showItemList(byte kind, byte k2, String title, short[] ids, int value, String[] labels, String[] names) {
        Vector items = new Vector();
        // Null ids give a list with only Back. When labels are given, they must be at least as
        // long as ids.
        for (int i = 0; ids != null && i < ids.length; i++)
            items.addElement(new MenuItem(labels != null ? labels[i] : "" + ids[i], new ReportAction(ItemFactory.getItem(ids[i]), ids, i, k2, value, labels)));
        items.addElement(MainCanvas.backItem);
        MainCanvas.showMenu(title, items);
    }

    /** Uses the item at once: the server takes one of it. */
    public static void useItem(ItemTemplate item) {
        java.io.DataOutputStream out = Network.getInstance().startRequest(Network.USE_ITEM);
        try {
            out.writeShort(item.id);
        } catch (java.io.IOException e) {
        }
        // Sent even if writing the id failed.
        Network.getInstance().send();
    }

    /** A form can be sent when none of its fields is empty. */
    public static boolean canConfirm(MapUnit[] fields) {
        for (int i = 0; i < fields.length; i++)
            if (fields[i].getText().trim().length() == 0)
                return false;
        return true;
    }

    /** The extra line of the profile shown: what the player wears in slot 1. */
    public static String getExtraInfo() {
        return ProfileScreen.extraInfo;
    }

    /** An invitation: each answer goes to the server. */
    public void showInvite(final int id, byte kind, String text, String[] answers) {
        Vector items = new Vector();
        for (int i = 0; i < answers.length; i++) {
            // A final copy of i, because the anonymous Action can only capture final locals.
            final int answer = i;
            items.addElement(new MenuItem(answers[i], new Action() {
                public void execute() {
                    Navigator.getInstance().sendChoice(id, answer);
                }
            }));
        }
        // Cancel is added last and sends no answer from here.
        items.addElement(MainCanvas.cancelItem);
        MainCanvas.showMenu(text, items);
    }
}
