/*
 * Logs the game and a raw-socket second player into one area, then checks from both sides that a
 * step, a chat line and a trip to another map reach the other player. Setup waits until the peer's
 * actor shows on the game's board and keeps its id; teardown closes both connections.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.MainCanvas;
import main.GameDriver;
import main.GameMidlet;
import main.RawClient;

/** The area screen with a second player (a raw client) in the same area. */
public class AreaTest {
    /**
     * Counts tests over the run; the server starts once per run, so each test uses new account
     * names.
     */
    private static int run;
    private RawClient other;
    private int otherId;

    @Before
    public void start() throws Exception {
        GameDriver.start();
        run++;
        assertTrue(GameDriver.login("area" + run, "pw"));
        other = new RawClient();
        other.login("peer" + run, "pw");
        // The result of this wait is not asserted; if the peer never shows, otherId stays 0 and
        // the first test's check fails.
        GameDriver.waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return Board.players.size() > 1 && idOf("peer" + run) != 0;
            }
        });
        otherId = idOf("peer" + run);
    }

    @After
    public void close() throws Exception {
        other.close();
        Session.getInstance().close();
    }

    /**
     * Returns 0 when no actor has that name; entries of Board.players that are not ActorInfo are
     * skipped.
     */
    private static int idOf(String name) {
        for (int i = 0; i < Board.players.size(); i++)
            if (Board.players.elementAt(i) instanceof ActorInfo && ((ActorInfo) Board.players.elementAt(i)).name.equals(name))
                return ((ActorInfo) Board.players.elementAt(i)).id;
        return 0;
    }

    @Test
    public void bothPlayersShowAndWalkingMovesTheAvatarOnBothSides() throws Exception {
        assertTrue(otherId != 0);
        int x = GameMidlet.player.x;
        // Key -4 (RIGHT in the other tests) moves the avatar 8 to the right at once, and the peer
        // must get a MOVED frame with that id and x.
        GameDriver.key(-4);
        assertEquals(x + 8, GameMidlet.player.x);
        DataInputStream moved = other.await(Game.MOVED);
        assertEquals(GameMidlet.player.id, moved.readInt());
        assertEquals(x + 8, moved.readShort());
        DataOutputStream step = other.request(Network.MOVE);
        step.writeShort(40);
        step.writeShort(60);
        step.writeByte(4);
        step.close();
        assertTrue(GameDriver.waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return Board.findActor(otherId).x == 40 && Board.findActor(otherId).y == 60;
            }
        }));
    }

    @Test
    public void chatLineShowsOverTheSenderOnBothSides() throws Exception {
        // The first action opens the input field and the second sends what was typed; the peer's
        // -21 frame holds the id, a name skipped here, then the text.
        Game.getInstance().handleAction(1, 0);
        GameDriver.type("hi");
        Game.getInstance().handleAction(1, 0);
        DataInputStream line = other.await(-21);
        assertEquals(GameMidlet.player.id, line.readInt());
        line.readUTF();
        assertEquals("hi", line.readUTF());
        assertTrue(GameDriver.waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return "hi".equals(GameMidlet.player.saying);
            }
        }));
        assertFalse(MainCanvas.inputField.visible);
    }

    @Test
    public void travelTakesThePlayerAwayFromTheOthers() throws Exception {
        Navigator.getInstance().goTo(5, -1);
        assertTrue(GameDriver.waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return Board.mapId == 5 && Board.findActor(otherId) == null;
            }
        }));
        // The peer's next -99 list must not hold the player. Each entry is an id, a name, a count
        // n of two-byte values followed by 8 fixed bytes (n = 3 skips 14 bytes), then a counted
        // list of tags.
        DataInputStream list = other.await(-99);
        list.readByte();
        byte n = list.readByte();
        for (int i = 0; i < n; i++) {
            assertTrue(list.readInt() != GameMidlet.player.id);
            list.readUTF();
            list.skip(list.readByte() * 2 + 2 + 2 + 1 + 1 + 2);
            byte tags = list.readByte();
            for (int t = 0; t < tags; t++)
                list.readUTF();
        }
    }
}
