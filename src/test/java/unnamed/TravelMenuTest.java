/*
 * Drives the game's travel, NPC, saved-NPC, keypad, offer, chat and ranking menus by key presses
 * and actions, then checks the packets the server sends back. start logs in once per connection
 * and wraps Session.listener. The wrapper lets the previous listener handle each packet first and
 * only then records its type and payload in the shared packets vector. await drains that vector,
 * so a test's assertions on client state such as Board.mapId or the current screen run after the
 * packet has taken effect. stop puts the previous listener back, and each test depends on start
 * having run first.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.MainCanvas;
import main.GameDriver;
import main.GameMidlet;

/**
 * The travel and NPC menus against the stand-in: the entries are chosen with the keys, the
 * requests go out through Network and the packets the server sends back are recorded once the
 * session's own listener has handled them.
 */
public class TravelMenuTest {
    /**
     * Key codes passed to GameDriver.key; choose relies on DOWN moving the open menu's index
     * toward its target.
     */
    static final int DOWN = -2, RIGHT = -4, FIRE = -5;
    /**
     * Each element is { Integer type, byte[] payload }, added from the network side and removed by
     * await; it is static, so it is cleared in start and choose to keep earlier replies from
     * answering a later wait.
     */
    private static final Vector packets = new Vector();
    /**
     * Kept across tests so one login serves every test while the connection holds and the player
     * keeps this name.
     */
    private static String name;
    private PacketListener previous;

    @Before
    public void start() throws Exception {
        GameDriver.start();
        if (name == null || !ConnectionState.getInstance().connected || !name.equals(GameMidlet.player.name)) {
            // For example, a clock of 1234567890123 ms gives 90123 and the name "tv90123".
            name = "tv" + System.currentTimeMillis() % 100000;
            assertTrue(GameDriver.login(name, "pw"));
        }
        MainCanvas.clearDialogs();
        // Saved before the wrapper replaces it, because the wrapper forwards to it and stop
        // restores it.
        previous = Session.listener;
        Session.listener = new PacketListener() {
            public void handlePacket(PacketReader reader) {
                try {
                    // The whole remaining payload is copied because the reader's stream can be
                    // read only once, and both the previous listener and the record need it.
                    byte[] payload = new byte[reader.getInput().available()];
                    reader.getInput().readFully(payload);
                    // The previous listener handles the packet before it is recorded, so a test
                    // that finds the packet also sees its effects.
                    previous.handlePacket(new PacketReader(reader.type, payload));
                    packets.addElement(new Object[] { new Integer(reader.type), payload });
                } catch (IOException e) {
                }
            }
        };
        // Cleared after the wrapper is installed so that packets from login or an earlier test
        // never satisfy an await.
        packets.removeAllElements();
    }

    @After
    public void stop() {
        Session.listener = previous;
        MainCanvas.clearDialogs();
    }

    /** The payload of the next packet of that type (within 3 s), or null. */
    private static DataInputStream await(int type) throws InterruptedException {
        // Sixty rounds of 50 ms give the 3 s limit; the first matching entry is removed, so each
        // recorded packet answers one await only.
        for (int i = 0; i < 60; i++) {
            for (int j = 0; j < packets.size(); j++) {
                Object[] p = (Object[]) packets.elementAt(j);
                if (((Integer) p[0]).intValue() == type) {
                    packets.removeElementAt(j);
                    return new DataInputStream(new ByteArrayInputStream((byte[]) p[1]));
                }
            }
            Thread.sleep(50);
        }
        // Callers read straight from the result, so a packet that never arrives fails the test
        // with an exception.
        return null;
    }

    private static Vector menuItems() throws Exception {
        // Reads PopupMenu's private item list by reflection from the menu currently held by
        // MainCanvas.
        Field f = PopupMenu.class.getDeclaredField("items");
        f.setAccessible(true);
        return (Vector) f.get(MainCanvas.menu);
    }

    /** Moves the open menu's cursor to the entry with that label and presses fire. */
    private static void choose(String label) throws Exception {
        // Cleared first so the awaits that follow see only replies to this choice.
        packets.removeAllElements();
        assertTrue(MainCanvas.menu.visible);
        Vector items = menuItems();
        int target = -1;
        // Takes the first entry with an equal label; the label is the assertion message when none
        // matches.
        for (int i = 0; i < items.size() && target < 0; i++)
            if (label.equals(((MenuItem) items.elementAt(i)).label))
                target = i;
        assertTrue(label, target >= 0);
        Field f = PopupMenu.class.getDeclaredField("index");
        f.setAccessible(true);
        // For example, a target of 2 with the cursor at 0 takes two DOWN presses, then FIRE.
        while (f.getInt(MainCanvas.menu) != target)
            GameDriver.key(DOWN);
        GameDriver.key(FIRE);
    }

    /** The area of the next -99 list, after checking that the local player is in it and the board shows it. */
    private static int area() throws Exception {
        DataInputStream in = await(-99);
        // Masked so a signed byte reads as 0 to 255, for example -1 becomes 255; the board's id is
        // masked the same way below.
        int area = in.readByte() & 0xff;
        boolean me = false;
        // Each entry is an int, a name compared with the login name, a byte count c followed by
        // c*2+8 skipped bytes (14 for c = 3), then a byte count of strings.
        for (int n = in.readByte(); n > 0; n--) {
            in.readInt();
            me |= in.readUTF().equals(name);
            in.skipBytes(in.readByte() * 2 + 8);
            for (int t = in.readByte(); t > 0; t--)
                in.readUTF();
        }
        assertTrue(me);
        assertEquals(area, Board.mapId & 0xff);
        return area;
    }

    private static String message() throws Exception {
        DataInputStream in = await(-9);
        // The message packet was handled before it was recorded, so the dialog must already be
        // showing.
        assertTrue(MainCanvas.currentScreen instanceof DialogBox);
        return in.readUTF();
    }

    @Test
    public void mapListTravelsToTheChosenAreaAtItsSpawnPoint() throws Exception {
        Game.showGameMenu();
        choose(GameStrings.teleportLabel);
        choose("Chọn Map");
        // The map list must hold 19 entries before one is picked.
        assertEquals(19, menuItems().size());
        choose("Khu Quay S\u1ed1");
        assertEquals(1, area());
        // The spawn point of area 1 is checked as x 168, y 24.
        assertEquals(168, GameMidlet.player.x);
        assertEquals(24, GameMidlet.player.y);
    }

    @Test
    public void backGoesToTheAreaLeft() throws Exception {
        Navigator.getInstance().goTo(5);
        assertEquals(5, area());
        Navigator.getInstance().goTo(6);
        assertEquals(6, area());
        // After travelling 5 then 6, the back action must return to 5, not to any earlier area.
        new BackToMenuAction().execute();
        assertEquals(5, area());
    }

    @Test
    public void otherMenuPicksAreasAndOpensTheChessClub() throws Exception {
        Game.showGameMenu();
        choose(StringTable.zoneNames[3]);
        choose(StringTable.zoneNames[2]);
        assertEquals(26, area());
        // MenuAction(3) opens a menu whose entries include the zone names, so several picks can be
        // made from it in turn.
        new MenuAction(3).execute();
        choose(StringTable.zoneNames[1]);
        choose("Khu Pet");
        assertEquals(7, area());
        new MenuAction(3).execute();
        choose(StringTable.zoneNames[7]);
        assertEquals(26, area());
    }

    @Test
    public void chessClubShowsTheFirstPageOfItsPlayers() throws Exception {
        new MenuAction(3).execute();
        choose("Hội đánh cờ");
        // The reply's first string names the list, which here must be "club".
        assertEquals("club", await(-81).readUTF());
        assertSame(FriendListScreen.getInstance(), MainCanvas.currentScreen);
        // A first page holds at least one and at most five players.
        assertTrue(FriendListScreen.friends.size() >= 1 && FriendListScreen.friends.size() <= 5);
        Game.getInstance().onEnter();
    }

    @Test
    public void typingMethodEntrySelectsTheMethod() throws Exception {
        new dichchuyen().execute();
        choose(InputMethodText.label());
        choose("Vni");
        // Picking the "Vni" entry must set the input mode to 1.
        assertEquals(1, InputMethod.mode);
    }

    @Test
    public void zoneAndPlaceEntriesMoveThePlayer() throws Exception {
        new dichuyen().execute();
        choose("Khu ngo\u1ea1i \u00f4");
        // A -1 packet with first byte 9 comes before the area list for area 109.
        assertEquals(9, await(-1).readByte());
        assertEquals(109, area());
        new dichuyen().execute();
        choose("Mua s\u1eafm");
        choose("Salon");
        assertEquals(102, area());
        new khutrong().execute();
        choose("Khu II");
        assertEquals(100, area());
        new khutrong().execute();
        choose("Khu I");
        assertEquals(26, area());
        Game.showGameMenu();
        choose(StringTable.zoneNames[0]);
        assertEquals(3, await(-1).readByte());
        assertEquals(99, area());
    }

    @Test
    public void npcEntriesGetTheNpcsWords() throws Exception {
        new npc(-1).execute();
        choose("L\u00e1i bu\u00f4n c\u00e1");
        assertTrue(message().startsWith("L\u00e1i bu\u00f4n c\u00e1: Ch\u00e0o " + name));
        new NpcMenuAction().execute();
        choose("L\u00e1i bu\u00f4n c\u00e1");
        assertTrue(message().startsWith("L\u00e1i bu\u00f4n c\u00e1:"));
    }

    private static ActorInfo actor(int id, String actorName) {
        // Builds a bare actor with only an id and a name, enough for RecentItemStore to save it.
        ActorInfo a = new ActorInfo();
        a.id = id;
        a.setName(actorName);
        return a;
    }

    /** Forgets the list in memory, as a new start of the game does. */
    private static void restart() throws Exception {
        Field f = RecentItemStore.class.getDeclaredField("loaded");
        f.setAccessible(true);
        // The fields are static, so they are set with a null target; clearing loaded, the two
        // arrays of ten and the count makes the next buildMenu read the list back from storage.
        f.setBoolean(null, false);
        Field names = RecentItemStore.class.getDeclaredField("names");
        names.setAccessible(true);
        Field ids = RecentItemStore.class.getDeclaredField("ids");
        ids.setAccessible(true);
        Field count = RecentItemStore.class.getDeclaredField("count");
        count.setAccessible(true);
        names.set(null, new String[10]);
        ids.set(null, new int[10]);
        count.setInt(null, 0);
    }

    @Test
    public void savedNpcListSurvivesARestartAndOpensTheNpc() throws Exception {
        RecentItemStore.buildMenu(null, 7);
        Navigator.getInstance().goTo(1);
        assertEquals(1, area());
        GameDriver.key(FIRE);
        // Fire on arrival in area 1 must select the actor with this id, which the next menu pick
        // then saves.
        assertEquals(2000000147, Game.selectedActor.id);
        Game.showGameMenu();
        choose(StringTable.npcMenuNames[1]);
        restart();
        Game.selectedActor = null;
        Game.showGameMenu();
        choose(StringTable.npcMenuNames[0]);
        // After the restart, and with no actor selected, the saved list must hold two entries.
        assertEquals(2, menuItems().size());
        choose("Nhi\u1ec7m v\u1ee5");
        assertTrue(message().startsWith("Nhi\u1ec7m v\u1ee5: Ch\u00e0o " + name));
        RecentItemStore.buildMenu(null, 3);
        choose(StringTable.npcMenuNames[2]);
        choose(StringTable.shopMenuNames[0]);
        // After the shop entry is chosen, MathUtil.read("cc") must return null.
        assertNull(MathUtil.read("cc"));
        Game.showGameMenu();
        // The saved-list entry must be gone from the game menu by now.
        for (int i = 0; i < menuItems().size(); i++)
            assertNotEquals(StringTable.npcMenuNames[0], ((MenuItem) menuItems().elementAt(i)).label);
    }

    @Test
    public void savedNpcListHoldsTenAndUpdatesAMovedId() throws Exception {
        RecentItemStore.buildMenu(null, 7);
        Vector options = new Vector();
        // Eleven actors with ids 2000000001 to 2000000011; only the first ten are saved by running
        // the option's action.
        for (int i = 0; i < 11; i++) {
            Game.selectedActor = actor(2000000001 + i, "NPC " + i);
            options.removeAllElements();
            RecentItemStore.buildMenu(options, 1);
            if (i < 10)
                ((MenuItem) options.elementAt(0)).action.execute();
        }
        // The eleventh build still offers one option, although that option is never run.
        assertEquals(1, options.size());
        // Same name as the fourth saved actor but a new id; building the options with it must
        // replace the stored id.
        Game.selectedActor = actor(2000000099, "NPC 3");
        RecentItemStore.buildMenu(new Vector(), 1);
        restart();
        RecentItemStore.buildMenu(null, 4);
        RecentItemStore.buildMenu(null, 3);
        Vector list = menuItems();
        assertEquals(11, list.size());
        // Index 3 holds the fourth actor saved, "NPC 3".
        assertEquals("NPC 3", ((MenuItem) list.elementAt(3)).label);
        ItemSelectAction.selected = false;
        choose("NPC 3");
        assertTrue(ItemSelectAction.selected);
        // The server's reply quotes 2000000099, which shows the moved id was the one stored and
        // survived the restart.
        assertTrue(message().startsWith("Kh\u00f4ng c\u00f3 NPC n\u00e0y (2000000099)"));
        RecentItemStore.buildMenu(null, 7);
    }

    @Test
    public void zoneMapCursorFollowsTheArrowsAndFireTravels() throws Exception {
        PlayerState.getInstance().mode = 0;
        Game.showGameMenu();
        choose(GameStrings.zoneMapLabel);
        assertTrue(MainCanvas.mainScreen instanceof ZoneMapScreen);
        GameDriver.key(DOWN);
        // From mode 0, DOWN gives 5 and RIGHT then gives 3.
        assertEquals(5, PlayerState.getInstance().mode);
        GameDriver.key(RIGHT);
        assertEquals(3, PlayerState.getInstance().mode);
        GameDriver.key(FIRE);
        assertTrue(MainCanvas.currentScreen instanceof DialogBox);
        assertEquals(9, await(-1).readByte());
        assertEquals(109, area());
        new dichuyen().execute();
        PlayerState.getInstance().mode = 7;
        // With mode set to 7, this entry travels to area 110.
        choose("V\u1ec1 nh\u00e0");
        assertEquals(110, area());
    }

    @Test
    public void keypadTogglesSwapTheLetterTables() throws Exception {
        String[] before = MapUnit.keyLetters;
        new ToggleLayoutAction().execute();
        // Toggled, the tables are entries 2 and 1 of GameText.mapKey; untoggled, they are entries
        // 0 and 3.
        assertSame(GameText.mapKey[ToggleLayoutAction.toggled ? 2 : 0], MapUnit.keyLetters);
        assertSame(GameText.mapKey[ToggleLayoutAction.toggled ? 1 : 3], MapUnit.otherKeyLetters);
        assertTrue(MainCanvas.currentScreen instanceof DialogBox);
        new ToggleLayoutAction().execute();
        // A second toggle must restore the very array held before, which assertSame checks by
        // identity.
        assertSame(before, MapUnit.keyLetters);
        new ShowMessageAction().execute();
        assertTrue(MainCanvas.currentScreen instanceof DialogBox);
    }

    @Test
    public void offersComeFromTheServerAndARequestOfferIsAnswered() throws Exception {
        Game.showGameMenu();
        choose(GameStrings.offersLabel);
        assertNotNull(await(LinkTarget.LIST));
        assertEquals(GameStrings.offersLabel, MainCanvas.menu.title);
        // The offer menu is titled by its label and must hold four entries once the list packet is
        // handled.
        assertEquals(4, menuItems().size());
        choose("Xem t\u00e0i kho\u1ea3n");
        assertEquals(GameStrings.TEXT_LOADING, MainCanvas.status);
        assertTrue(message().endsWith(": 10000 xu"));
    }

    @Test
    public void nativeChatFormSendsItsLineToTheArea() throws Exception {
        TextInputListener.open();
        Display display = Display.getDisplay(GameMidlet.midlet);
        // The form appears asynchronously, so this polls up to 40 times at 50 ms, about 2 s.
        for (int i = 0; i < 40 && !(display.getCurrent() instanceof Form); i++)
            Thread.sleep(50);
        Form form = (Form) display.getCurrent();
        TextField field = (TextField) form.get(0);
        Command ok = new Command("", Command.OK, 1);
        new TextInputListener(ok, field).commandAction(ok, form);
        // With the field still empty, OK leaves the form showing.
        assertSame(form, display.getCurrent());
        field.setString("xin ch\u00e0o");
        new TextInputListener(ok, field).commandAction(ok, form);
        // The chat packet carries an int, the sender's name, then the line exactly as typed.
        DataInputStream line = await(-21);
        line.readInt();
        assertEquals(name, line.readUTF());
        assertEquals("xin ch\u00e0o", line.readUTF());
    }

    @Test
    public void rankingListsThePlayersByMoney() throws Exception {
        new RankAction().execute();
        DataInputStream in = await(-81);
        assertEquals("rank", in.readUTF());
        in.readUTF();
        in.readInt();
        // After the list name, a string and an int, the first byte must be 0 and the short after
        // the next byte counts at least one player.
        assertEquals(0, in.readByte());
        in.readByte();
        assertTrue(in.readShort() >= 1);
    }
}
