/*
 * Plays fishing, the lucky wheel and the card table against the test server, often with a second
 * player on a RawClient whose received packets show what the server sent out. Tests log in through
 * GameDriver.login, open features from the in-game menu by stepping up from its last entry, and
 * wait frame by frame with local helpers that fail after 1000 frames. Fishing reads the bite
 * packet the other player receives, works out each prompt arrow from its PNG and presses the
 * matching or the opposite key. The table tests send requests from the other client and follow
 * seats, readiness and results through BattleScreen's static state.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Graphics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.MainCanvas;
import main.GameDriver;
import main.GameMidlet;
import main.RawClient;

/** Fishing, the lucky wheel and the Casino's card table, played against the stand-in. */
public class MiniGamesTest {
    /**
     * Negative key codes handed to GameDriver.key.
     */
    static final int UP = -1, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    @Before
    public void start() throws Exception {
        GameDriver.start();
        GameDriver.startServer();
        GameDriver.settle();
        ServerMessageHandler.getInstance().activeState = null;
        MainCanvas.clearDialogs();
    }

    @After
    public void close() {
        Session.getInstance().close();
    }

    /** Runs frames until the condition holds, at most 1000. */
    private static void waitFor(GameDriver.Condition c) throws InterruptedException {
        // Ten milliseconds of sleep per frame, about ten seconds in all before the assert fails.
        waitFor(c, 10);
    }

    /** The same with a frame every frameMs: 60 is the game loop's pace. */
    private static void waitFor(GameDriver.Condition c, int frameMs) throws InterruptedException {
        for (int i = 0; i < 1000 && !c.holds(); i++) {
            GameDriver.tick();
            Thread.sleep(frameMs);
        }
        // Fails the test when the condition still does not hold after the last frame.
        assertTrue(c.holds());
    }

    /** Registers the player (as a raw client) and logs the game in as it, into the area. */
    private static void logIn(final String name) throws Exception {
        assertTrue(GameDriver.login(name, "pw"));
    }

    /** The in-game menu's entry that many places above the back entry at its end. */
    private static void chooseFromGameMenu(int up) {
        Game.getInstance().handleAction(0, 0);
        for (int i = 0; i < up; i++)
            GameDriver.key(UP);
        GameDriver.key(FIRE);
    }

    /** The direction a prompt arrow points to (1 left, 2 up, 3 right, 4 down): its tip is its lighter half. */
    private static int arrow(byte[] png) throws Exception {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(png));
        // Counts opaque pixels (alpha not 0) per half of an image taken as 16 pixels across; index
        // 0 stays unused so indexes match the direction numbers.
        int[] half = new int[5];
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if ((img.getRGB(x, y) >>> 24) != 0) {
                    // Every opaque pixel counts once horizontally and once vertically.
                    half[x < 8 ? 1 : 3]++;
                    half[y < 8 ? 2 : 4]++;
                }
        // The smallest count wins, ties keeping the lower direction: 20 left, 40 right, 30 up and
        // 30 down gives 1, left.
        int dir = 1;
        for (int d = 2; d <= 4; d++)
            if (half[d] < half[dir])
                dir = d;
        return dir;
    }

    /** Opens fishing from the in-game menu, taps on the player and returns the bite the other player sees. */
    private static DataInputStream castAndBite(RawClient other, String name) throws Exception {
        // The other player logs in first so he is connected when the bite is sent.
        other.login(name + "b", "pw");
        logIn(name);
        // Three entries above the back entry opens fishing.
        chooseFromGameMenu(3);
        assertSame(PlayScreen.getInstance(), MainCanvas.mainScreen);
        final int id = GameMidlet.player.id;
        // The pointer goes on the player's screen position, world position minus camera, and one
        // frame registers the press.
        MainCanvas.pointerX = GameMidlet.player.x - Board.cameraX;
        MainCanvas.pointerY = GameMidlet.player.y - Board.cameraY;
        MainCanvas.pointerPressed = true;
        GameDriver.tick();
        // Frames at the loop's 60 ms pace until the player's rope is biting.
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return PlayScreen.findRope(id) != null && PlayScreen.findRope(id).biting;
            }
        }, 60);
        // Packet 91 starts with the fisher's id; the stream is returned just past it for the
        // caller to read the rest.
        DataInputStream bite = other.await(91);
        assertEquals(id, bite.readInt());
        return bite;
    }

    /** Presses, for each prompt of the bite, the key of its arrow (or of the opposite one). */
    private static void answer(DataInputStream bite, boolean right) throws Exception {
        // Key characters by direction: '4' left, '2' up, '6' right, '8' down; opposite swaps left
        // with right and up with down.
        int[] keys = { 0, '4', '2', '6', '8' }, opposite = { 0, '6', '8', '4', '2' };
        // A count byte, then per prompt a short length and that many PNG bytes.
        for (int n = bite.readByte(); n > 0; n--) {
            byte[] png = new byte[bite.readShort()];
            bite.readFully(png);
            GameDriver.key((right ? keys : opposite)[arrow(png)]);
        }
    }

    /**
     * Holds once the right command has id 1 and the money differs from the amount before; the
     * wrong-key test waits on the id alone, as its money does not change.
     */
    private static void waitForTheJudgement(final int money) throws InterruptedException {
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                MenuItem right = PlayScreen.getInstance().rightCommand;
                return right != null && right.id == 1 && GameMidlet.player.getMoney() != money;
            }
        });
    }

    @Test
    public void fishingCatchesTheFishWhenTheKeysMatchThePrompts() throws Exception {
        RawClient other = new RawClient();
        DataInputStream bite = castAndBite(other, "cau1");
        final int id = GameMidlet.player.id, money = GameMidlet.player.getMoney();
        // After the id come the fish id and a short the test skips, then the prompts.
        int fish = bite.readInt();
        bite.readShort();
        answer(bite, true);
        waitForTheJudgement(money);
        assertTrue(GameMidlet.player.getMoney() > money);
        assertEquals(fish, PlayScreen.findRope(id).targetId);
        DataInputStream caught = other.await(92);
        assertEquals(id, caught.readInt());
        assertEquals(fish, caught.readInt());
        // RIGHT_SOFT takes the rope in; the other player then gets packet 93 with the fisher's id.
        GameDriver.key(RIGHT_SOFT);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return PlayScreen.findRope(id) == null && PlayScreen.getInstance().leftCommand != null;
            }
        });
        assertEquals(id, other.await(93).readInt());
        other.close();
    }

    @Test
    public void aWrongKeyLosesTheFishAndMenuStartsANewRound() throws Exception {
        RawClient other = new RawClient();
        DataInputStream bite = castAndBite(other, "cau3");
        final int id = GameMidlet.player.id, money = GameMidlet.player.getMoney();
        bite.readInt();
        bite.readShort();
        answer(bite, false);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                MenuItem right = PlayScreen.getInstance().rightCommand;
                return right != null && right.id == 1;
            }
        });
        // A missed fish leaves targetId at -1, both on the rope and in packet 92.
        assertEquals(-1, PlayScreen.findRope(id).targetId);
        assertEquals(money, GameMidlet.player.getMoney());
        DataInputStream missed = other.await(92);
        assertEquals(id, missed.readInt());
        assertEquals(-1, missed.readInt());
        // LEFT_SOFT starts a new round: rope gone, left command back and no status shown.
        GameDriver.key(LEFT_SOFT);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return PlayScreen.findRope(id) == null && PlayScreen.getInstance().leftCommand != null && MainCanvas.status == null;
            }
        });
        other.close();
    }

    /** The game loop paints every frame on one Graphics: a frame starts from it untranslated, whatever the last one left. */
    @Test
    public void eachFrameStartsFromAnUntranslatedGraphics() throws Exception {
        logIn("cau5");
        Graphics g = MainCanvas.canvas.SaveImage.getGraphics();
        // An offset of (-40, -30) that the frame must undo.
        g.translate(-40, -30);
        MainCanvas.tick(g);
        assertEquals(0, g.getTranslateX());
        assertEquals(0, g.getTranslateY());
    }

    @Test
    public void theQuaySoNpcsTicketOpensTheWheelThatSpinsWithTheTypedCharge() throws Exception {
        logIn("quay1");
        int money = GameMidlet.player.getMoney(), xp = GameMidlet.player.experience, bonus = GameMidlet.player.balances[2];
        // FIRE, FIRE again in the popup menu and RIGHT_SOFT open a number form; typing 60 and
        // RIGHT_SOFT sets chargeLimit to 60 and shows the wheel.
        new NpcMenuAction().execute();
        GameDriver.key(FIRE);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.menu.visible;
            }
        });
        GameDriver.key(FIRE);
        GameDriver.key(RIGHT_SOFT);
        GameDriver.type("60");
        GameDriver.key(RIGHT_SOFT);
        assertEquals(60, ConfirmDelaySetting.chargeLimit);
        final WheelScreen wheel = WheelScreen.getInstance();
        assertSame(wheel, MainCanvas.mainScreen);
        // LEFT_SOFT then FIRE starts the spin; the loop waits for a new left command with id 2,
        // which the LEFT_SOFT below uses to go back to the area.
        GameDriver.key(LEFT_SOFT);
        GameDriver.key(FIRE);
        final MenuItem start = wheel.leftCommand;
        // The charge reaches 60 while fire is held; the stand-in's prizes for it: 200 gold, 25 xp, 4 bonus.
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return wheel.leftCommand != start && wheel.leftCommand.id == 2;
            }
        });
        GameDriver.key(LEFT_SOFT);
        assertSame(Game.getInstance(), MainCanvas.mainScreen);
        assertEquals(money + 200, GameMidlet.player.getMoney());
        assertEquals(xp + 25, GameMidlet.player.experience);
        assertEquals(bonus + 4, GameMidlet.player.balances[2]);
    }

    @Test
    public void aSpinWithOnePrizeCanBeClosed() throws Exception {
        logIn("quay3");
        int money = GameMidlet.player.getMoney();
        final WheelScreen wheel = WheelScreen.getInstance();
        // Starts the wheel directly with short 9; the packet built next is handed to the handler
        // as if it had arrived.
        wheel.start(Game.getInstance(), (short) 9);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Payload: player id, a short 0, one prize, a byte 2 and the amount 30, which must end up
        // added to the money.
        out.writeInt(GameMidlet.player.id);
        out.writeShort(0);
        out.writeByte(1);
        out.writeByte(2);
        out.writeInt(30);
        // Opcode -64 goes straight to handlePacket without the network.
        ServerMessageHandler.getInstance().handlePacket(new PacketReader((byte) -64, bytes.toByteArray()));
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return wheel.leftCommand.id == 2;
            }
        });
        GameDriver.key(LEFT_SOFT);
        assertSame(Game.getInstance(), MainCanvas.mainScreen);
        assertEquals(money + 30, GameMidlet.player.getMoney());
    }

    @Test
    public void aChargeThatIsNoNumberOpensNoWheel() throws Exception {
        logIn("quay2");
        // A known limit of 180 so the check can tell it was not overwritten.
        ConfirmDelaySetting.chargeLimit = 180;
        new SendShortAction((short) 9).execute();
        // The form is sent with no number in it: the area stays and the limit keeps 180.
        GameDriver.key(RIGHT_SOFT);
        assertSame(Game.getInstance(), MainCanvas.mainScreen);
        assertEquals(180, ConfirmDelaySetting.chargeLimit);
    }

    private static DataInputStream tableEvent(RawClient c, int op) throws Exception {
        // Reads packets 97 until the third byte matches op, skipping two leading bytes; events of
        // other ops are dropped, and it blocks as long as await does.
        while (true) {
            DataInputStream e = c.await(97);
            e.readByte();
            e.readByte();
            if (e.readByte() == op)
                return e;
        }
    }

    /** Opens the Casino's first table from the in-game menu and has the other player sit there; returns his seat. */
    private static ActorInfo sitAtTable(RawClient other, final String name) throws Exception {
        // Two entries above the back entry opens the Casino's table choice.
        chooseFromGameMenu(2);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.menu.visible;
            }
        });
        GameDriver.key(FIRE);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.mainScreen == CasinoScreen.getInstance();
            }
        });
        // The game's player owns the table it opened.
        assertEquals(GameMidlet.player.id, BattleScreen.ownerId);
        // Request 73 with bytes 9, 0, 0 and an empty string seats the other player; reply 96
        // carries a short, an int and then the owner's id.
        DataOutputStream r = other.request(73);
        r.writeByte(9);
        r.writeByte(0);
        r.writeByte(0);
        r.writeUTF("");
        r.close();
        DataInputStream seated = other.await(96);
        seated.readShort();
        seated.readInt();
        assertEquals(GameMidlet.player.id, seated.readInt());
        final ActorInfo[] seat = new ActorInfo[1];
        // Scans the seats each frame until one bears the other player's name; the one-element
        // array carries the find out of the anonymous class.
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                for (int i = 0; i < BattleScreen.maxSeatCount; i++)
                    if (name.equals(((ActorInfo) BattleScreen.seats.elementAt(i)).name))
                        seat[0] = (ActorInfo) BattleScreen.seats.elementAt(i);
                return seat[0] != null;
            }
        });
        return seat[0];
    }

    /** After a round the table goes back to its ready and start keys: the same players play a second one. */
    @Test
    public void aTablePlaysTwoRoundsInARow() throws Exception {
        logIn("ban3");
        RawClient other = new RawClient();
        other.login("ban4", "pw");
        final ActorInfo seat = sitAtTable(other, "ban4");
        final CasinoScreen table = CasinoScreen.getInstance();
        for (int round = 0; round < 2; round++) {
            // Checked at the start of both rounds, so the reset after the first one is covered.
            assertFalse(seat.ready || BattleScreen.finished);
            // Request 73 with 6 and true marks the other player ready; the game's start key then
            // has id 2.
            DataOutputStream r = other.request(73);
            r.writeByte(6);
            r.writeBoolean(true);
            r.close();
            waitFor(new GameDriver.Condition() {
                public boolean holds() {
                    return seat.ready && table.rightCommand != null && table.rightCommand.id == 2;
                }
            });
            // RIGHT_SOFT starts the round, and the second one below closes the result screen.
            GameDriver.key(RIGHT_SOFT);
            waitFor(new GameDriver.Condition() {
                public boolean holds() {
                    return ResultScreen.instance != null && MainCanvas.currentScreen == ResultScreen.instance;
                }
            });
            GameDriver.key(RIGHT_SOFT);
        }
        other.close();
    }

    @Test
    public void tablePlayersSitChatReadyPlayAndAreKicked() throws Exception {
        logIn("ban1");
        RawClient other = new RawClient();
        other.login("ban2", "pw");
        final ActorInfo[] seat = { sitAtTable(other, "ban2") };
        final CasinoScreen table = CasinoScreen.getInstance();
        // Sub-request 2 carries chat text, shown as a bubble over the seat.
        DataOutputStream r = other.request(73);
        r.writeByte(2);
        r.writeUTF("chao");
        r.close();
        r = other.request(73);
        r.writeByte(6);
        r.writeBoolean(true);
        r.close();
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return seat[0].ready && seat[0].bubble != null;
            }
        });
        GameDriver.key(RIGHT_SOFT);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return ResultScreen.instance != null && MainCanvas.currentScreen == ResultScreen.instance;
            }
        });
        // The end event carries a string, then per player an id, an int skipped and the money,
        // each compared with the game's copy of that player.
        DataInputStream end = tableEvent(other, 7);
        end.readUTF();
        for (int n = end.readByte(); n > 0; n--) {
            int id = end.readInt();
            end.readInt();
            int money = end.readInt();
            assertEquals(money, (id == GameMidlet.player.id ? GameMidlet.player : seat[0]).getMoney());
        }
        GameDriver.key(RIGHT_SOFT);
        assertFalse(BattleScreen.watching);
        // Command 14 with the seat index makes the other player receive packet 95 with a non-empty
        // text, and the seat's id becomes -1.
        table.handleCommand(14, BattleScreen.indexOfSeat(seat[0].id));
        DataInputStream list = other.await(95);
        list.readByte();
        assertTrue(list.readUTF().length() > 0);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return seat[0].id == -1;
            }
        });
        // Command 5 leaves the table; the area shows again with its menu open.
        table.handleCommand(5, 0);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.mainScreen == Game.getInstance() && MainCanvas.menu.visible;
            }
        });
        other.close();
    }
}
