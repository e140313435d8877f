package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.MainCanvas;
import main.GameDriver;
import main.GameMidlet;
import main.RawClient;

/**
 * The emote and pose loops, auto kiss and the chat loops, with two players in one area: the
 * game (logged in through its login screen) and a second player on a raw socket. The loops are
 * switched through the in-game menu and its icon grids; what the second player receives is what
 * its screen would show, and the game's own avatar shows what the server sends back.
 */
public class EmoteLoopsTest {
    /**
     * Key codes as GameDriver.key takes them: negative values, one per key the name gives.
     */
    static final int DOWN = -2, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6;
    private static int count;
    private RawClient peer;
    private String name;
    /** Emote/pose/action packets the game received about its own player, counted on the session's thread. */
    private volatile int ownShown;
    private PacketListener previous;

    @Before
    public void start() throws Exception {
        GameDriver.start();
        GameDriver.startServer();
        GameDriver.settle();
        // The handler is shared across tests, so state a previous test left in it is cleared
        // first.
        ServerMessageHandler.getInstance().activeState = null;
        MainCanvas.clearDialogs();
        // The counter and the clock keep names apart across tests and runs, e.g. test 3 at a clock
        // ending 41234 gives "emo3x41234", and the peer is "emo3x41234b".
        name = "emo" + ++count + "x" + System.currentTimeMillis() % 100000;
        peer = new RawClient();
        // The peer logs in first so the game finds it when both reach the area.
        peer.login(name + "b", "pw");
        assertTrue(GameDriver.login(name, "pw"));
        // The two go to an area of their own, away from the players of other tests.
        int area = 180 + (int) (System.nanoTime() & 63);
        DataOutputStream go = peer.request(Network.GO_TO);
        go.writeInt(area);
        go.writeInt(-1);
        go.writeInt(-1);
        go.writeInt(-1);
        go.close();
        Navigator.getInstance().goTo(area);
        // Both players must be listed, exactly two, before any test starts.
        assertTrue(GameDriver.waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return other() != null && Board.players.size() == 2;
            }
        }));
        // The old listener is kept so stop can put it back; otherwise each test would wrap the
        // wrapper the test before left behind.
        previous = Session.listener;
        Session.listener = new PacketListener() {
            public void handlePacket(PacketReader reader) {
                try {
                    // Reading the payload drains the reader's stream, so the old listener gets a
                    // new PacketReader over the same bytes.
                    byte[] payload = new byte[reader.getInput().available()];
                    reader.getInput().readFully(payload);
                    boolean shown = reader.type == Game.EMOTE_SHOWN || reader.type == Game.POSE_SHOWN || reader.type == Game.ACTION_SHOWN;
                    // These three packet types start with the id of the player they are about.
                    if (shown && new DataInputStream(new ByteArrayInputStream(payload)).readInt() == GameMidlet.player.id)
                        ownShown++;
                    previous.handlePacket(new PacketReader(reader.type, payload));
                } catch (IOException e) {
                }
            }
        };
    }

    @After
    public void stop() throws Exception {
        Session.listener = previous;
        // The loops' running flags are static; a loop left on would go on sending into the next
        // test.
        AutoMarahTask.running = AutoSitOneTask.running = PollingTask.running = AutoKissTask.running = false;
        ChatTask1.running = MessageCycler.running = false;
        peer.close();
        Session.getInstance().close();
        MainCanvas.clearDialogs();
    }

    /**
     * Finds the peer by its name; null until the game has it on the board.
     */
    private ActorInfo other() {
        for (int i = 0; i < Board.players.size(); i++) {
            Object o = Board.players.elementAt(i);
            if (o instanceof ActorInfo && ((ActorInfo) o).name.equals(name + "b"))
                return (ActorInfo) o;
        }
        return null;
    }

    /** Opens the in-game menu and chooses the entry (the n-th with that label). */
    private static void menu(String label, int n) throws Exception {
        MainCanvas.clearDialogs();
        GameDriver.key(LEFT_SOFT);
        choose(label, n);
    }

    private static Vector items() throws Exception {
        assertTrue(MainCanvas.menu.visible);
        // The menu's entries are private, so they are read by reflection.
        Field f = PopupMenu.class.getDeclaredField("items");
        f.setAccessible(true);
        return (Vector) f.get(MainCanvas.menu);
    }

    /** Moves the open menu's cursor to the n-th entry with that label and presses fire. */
    private static void choose(String label, int n) throws Exception {
        Vector items = items();
        int target = -1;
        // n counts down on each match, so n = 1 skips the first entry with the label and takes the
        // second; the loop ends once one is found.
        for (int i = 0; i < items.size() && target < 0; i++)
            if (label.equals(((MenuItem) items.elementAt(i)).label) && n-- == 0)
                target = i;
        // The label is the failure message, naming the entry that was not found.
        assertTrue(label, target >= 0);
        chooseAt(target);
    }

    private static void chooseAt(int target) throws Exception {
        Field f = PopupMenu.class.getDeclaredField("index");
        f.setAccessible(true);
        // Each DOWN moves the cursor one entry, until it reaches the target.
        while (f.getInt(MainCanvas.menu) != target)
            GameDriver.key(DOWN);
        GameDriver.key(FIRE);
    }

    /** Opens a grid from the in-game menu and chooses its cell; the cell's on/off menu opens. */
    private static void grid(String label, int cell) throws Exception {
        menu(label, 0);
        assertSame(MainCanvas.menuLayout, MainCanvas.currentScreen);
        // Cell 0 is where the grid opens; cell 3 takes three presses.
        for (int i = 0; i < cell; i++)
            GameDriver.key(RIGHT);
        GameDriver.key(FIRE);
        // Fire closes the grid and the cell's on/off menu opens over the game.
        assertSame(Game.getInstance(), MainCanvas.currentScreen);
    }

    /** The next packet of that type about the player with that id, as the second player gets it. */
    private DataInputStream peerGets(int type, int id) throws Exception {
        // Packets about other players are skipped; only two timeouts in a row end the wait.
        for (int quiet = 0; quiet < 2; ) {
            try {
                DataInputStream in = peer.await(type);
                if (in.readInt() == id)
                    return in;
            } catch (SocketTimeoutException e) {
                quiet++; // 3 s without a frame; the loops of 3 s may need one more wait
            }
        }
        throw new AssertionError("no packet " + type);
    }

    /** After the one send that may follow a stop, the game's avatar gets no more emotes or poses. */
    private void assertStops(long period) throws Exception {
        // Waiting one period plus 300 ms lets a send already due arrive; then the count must not
        // move for another period. With 500 ms that is 800 ms, then 800 ms more.
        Thread.sleep(period + 300);
        int seen = ownShown;
        Thread.sleep(period + 300);
        assertEquals(seen, ownShown);
    }

    private static boolean shows(final ActorInfo a, final String emote) throws InterruptedException {
        return GameDriver.waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return emote.equals(a.emote);
            }
        });
    }

    @Test
    public void emoteLoopRepeatsOnBothScreensUntilSwitchedOff() throws Exception {
        grid(GameStrings.emotesLabel, 3);
        choose("Bật", 0);
        // Two sends in a row show a loop, not a single emote.
        assertEquals(8, peerGets(Game.EMOTE_SHOWN, GameMidlet.player.id).readByte());
        assertEquals(8, peerGets(Game.EMOTE_SHOWN, GameMidlet.player.id).readByte());
        // The game's own avatar shows what the server sent back to it.
        assertTrue(shows(GameMidlet.player, GameStrings.emotesLabel + " 8"));
        grid(GameStrings.emotesLabel, 3);
        choose("Tắt", 0);
        assertFalse(AutoMarahTask.running);
        assertStops(500);
    }

    @Test
    public void poseLoopRepeatsOnBothScreensUntilSwitchedOff() throws Exception {
        grid(GameStrings.posesLabel, 2);
        choose("Bật", 0);
        assertEquals(13, peerGets(Game.POSE_SHOWN, GameMidlet.player.id).readByte());
        assertEquals(13, peerGets(Game.POSE_SHOWN, GameMidlet.player.id).readByte());
        assertTrue(shows(GameMidlet.player, GameStrings.posesLabel + " 13"));
        assertEquals(13, GameMidlet.player.action);
        grid(GameStrings.posesLabel, 2);
        choose("Tắt", 0);
        assertFalse(AutoSitOneTask.running);
        assertStops(2000);
    }

    @Test
    public void autoKissReachesTheSelectedPlayerAndStopsOncePaired() throws Exception {
        // With only the peer near, fire selects it.
        GameDriver.key(FIRE);
        final ActorInfo target = other();
        assertSame(target, Game.selectedActor);
        menu(GameText.menuItemNames[2], 0);
        choose(GameText.autoKissLabels[0], 0);
        // An action packet holds the actor's id, the target's id and the action, here 101.
        DataInputStream kiss = peerGets(Game.ACTION_SHOWN, GameMidlet.player.id);
        assertEquals(target.id, kiss.readInt());
        assertEquals(101, kiss.readInt());
        assertTrue(PollingTask.running);
        // The peer kisses back with the same action; the game then pairs the two and its polling
        // ends.
        DataOutputStream back = peer.request(Network.PLAYER_ACTION);
        back.writeInt(GameMidlet.player.id);
        back.writeInt(101);
        back.close();
        GameDriver.Condition stopped = new GameDriver.Condition() {
            public boolean holds() {
                return !PollingTask.running;
            }
        };
        // Two waits allow twice the time for the loop to notice the pair.
        assertTrue(GameDriver.waitFor(stopped) || GameDriver.waitFor(stopped));
        assertEquals(target.groupId, GameMidlet.player.groupId);
        // The second entry with this label is the one this test expects.
        menu("Auto Kiss", 1);
        choose("Kiss One Person", 0);
        kiss = peerGets(Game.ACTION_SHOWN, GameMidlet.player.id);
        assertEquals(target.id, kiss.readInt());
        menu("Auto Kiss", 1);
        choose("D\u1eebng", 0);
        assertFalse(AutoKissTask.running);
        GameDriver.Condition ended = new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.currentScreen instanceof DialogBox;
            }
        };
        assertTrue(GameDriver.waitFor(ended) || GameDriver.waitFor(ended));
    }

    @Test
    public void autoKissRunsOneLoopWhenStartedTwiceOrRestartedWhileItSleeps() throws Exception {
        GameDriver.key(FIRE);
        // Starting twice must still leave one loop: one kiss in 2 s, not two.
        new PollingTask(true).execute();
        new PollingTask(true).execute();
        Thread.sleep(2000);
        assertEquals(1, ownShown);
        new PollingTask(false).execute();
        new PollingTask(true).execute();
        // The new loop kisses now and in 4 s; the old one, still asleep, must not kiss when it wakes in 2 s.
        Thread.sleep(3000);
        // At 5 s: the first loop's one kiss plus the new loop's kiss at restart is 2; the new
        // loop's next is not due until 6 s.
        assertEquals(2, ownShown);
    }

    @Test
    public void chatLoopSendsItsLinesInOrderToTheArea() throws Exception {
        menu("Chat I", 0);
        choose("Aktifkan", 0);
        String[] lines = { "MASTER4E", "@@@@@@@@@@@", "M", "MA" };
        for (int i = 0; i < lines.length; i++) {
            // A chat packet holds the sender's id, its name and the line.
            DataInputStream in = peerGets(-21, GameMidlet.player.id);
            assertEquals(name, in.readUTF());
            assertEquals(lines[i], in.readUTF());
        }
        assertTrue(GameDriver.waitFor(new GameDriver.Condition() {
            public boolean holds() {
                // All lines but the second start with M, so the bubble may show any of them.
                return GameMidlet.player.saying != null && GameMidlet.player.saying.startsWith("M");
            }
        }));
        menu("Chat I", 0);
        choose("Hentikan", 0);
        assertFalse(ChatTask1.running);
    }

    @Test
    public void autoChatSendsTheTypedLines() throws Exception {
        menu(GameText.menuItemNames[0], 0);
        // Entry 0 holds the text screen; it is taken before choosing so the test can fill its box.
        TextInputScreen input = (TextInputScreen) ((MenuItem) items().elementAt(0)).action;
        chooseAt(0);
        Field f = TextInputScreen.class.getDeclaredField("inputBox");
        f.setAccessible(true);
        TextBox box = (TextBox) f.get(input);
        // A newline splits the text into two lines, sent one after the other.
        box.setString("xin chao\nhello");
        f = TextInputScreen.class.getDeclaredField("okCommand");
        f.setAccessible(true);
        Command ok = (Command) f.get(input);
        input.commandAction(ok, box);
        menu(GameText.menuItemNames[0], 0);
        // Entry 1 switches the cycler: on here, off again at the end.
        chooseAt(1);
        DataInputStream in = peerGets(-21, GameMidlet.player.id);
        // The sender's name is skipped; only the line is checked.
        in.readUTF();
        assertEquals("xin chao", in.readUTF());
        in = peerGets(-21, GameMidlet.player.id);
        in.readUTF();
        assertEquals("hello", in.readUTF());
        box.setString("");
        input.commandAction(ok, box);
        in = peerGets(-21, GameMidlet.player.id);
        in.readUTF();
        assertEquals("", in.readUTF()); // an empty text is one empty line: sent, and no bubble shows
        menu(GameText.menuItemNames[0], 0);
        chooseAt(1);
        assertFalse(MessageCycler.running);
    }
}
