package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.MainCanvas;
import main.GameDriver;
import main.GameMidlet;
import main.RawClient;

/**
 * Friends, private messages, the top ten, items and trade, with two players: the game (logged in
 * through its login screen) and a second player on a raw socket. The game is driven through its
 * in-game menu, its list screen and its dialogs; the second player sees what the server sends it.
 */
public class SocialTest {
    static final int DOWN = -2, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    /**
     * Static so that each test in a run gets its own prefix, even within one millisecond.
     */
    private static int count;
    private RawClient peer;
    private String name, peerName;

    @Before
    public void start() throws Exception {
        GameDriver.start();
        GameDriver.startServer();
        GameDriver.settle();
        ServerMessageHandler.getInstance().activeState = null;
        MainCanvas.clearDialogs();
        // Statics survive between tests, so a cached friend list or unread count would leak into
        // the next test.
        FriendListScreen.clearCache();
        BaseScreen.unreadCount = 0;
        // consonants only: the names are typed into the forms, where digits move the focus and the
        // Telex keys (s, f, r, x, j, w, doubled vowels) would mark the vowel of "soc"
        name = "soc" + letters(++count * 100000 + System.currentTimeMillis() % 100000);
        peerName = name + "b";
        peer = new RawClient();
        // The second player logs in first, so he is online when the game looks for him among the
        // players.
        peer.login(peerName, "pw");
        assertTrue(GameDriver.login(name, "pw"));
    }

    @After
    public void stop() throws Exception {
        peer.close();
        Session.getInstance().close();
        MainCanvas.clearDialogs();
    }

    /**
     * Maps decimal digits to consonants, lowest digit first: 123456 becomes "mlkhgc". Zero digits
     * become 'b', and 0 itself gives "".
     */
    private static String letters(long n) {
        StringBuffer s = new StringBuffer();
        for (; n > 0; n /= 10)
            s.append("bcghklmnpq".charAt((int) (n % 10)));
        return s.toString();
    }

    private static void waitFor(GameDriver.Condition c) throws Exception {
        // GameDriver.waitFor returns false when the condition never held.
        assertTrue(GameDriver.waitFor(c));
    }

    /** Goes back to the area (each screen's Back), opens the in-game menu and chooses the entry. */
    private static void menu(String label) throws Exception {
        MainCanvas.clearDialogs();
        // Up to three Backs to reach the area. The extra left soft key then opens the in-game menu
        // that choose waits for.
        for (int i = 0; i < 3 && MainCanvas.mainScreen != Game.getInstance(); i++)
            GameDriver.key(LEFT_SOFT);
        GameDriver.key(LEFT_SOFT);
        choose(label);
    }

    /** Moves the open menu's cursor to the entry with that label and presses fire. */
    private static void choose(final String label) throws Exception {
        // labels() also waits for the menu to show.
        int target = labels().indexOf(label);
        assertTrue(label, target >= 0);
        // Reads the menu's private cursor field "index"; renaming that field breaks this helper.
        Field index = PopupMenu.class.getDeclaredField("index");
        index.setAccessible(true);
        while (index.getInt(MainCanvas.menu) != target)
            GameDriver.key(DOWN);
        GameDriver.key(FIRE);
    }

    /** Chooses a menu entry whose item asks to confirm, and confirms. */
    private static void chooseAndConfirm(String label) throws Exception {
        choose(label);
        // The item asks to confirm; the right soft key says yes.
        assertTrue(MainCanvas.currentScreen instanceof DialogBox);
        GameDriver.key(RIGHT_SOFT);
    }

    /** The text of the message box that holds the words, once it shows; the messages before it are closed. */
    private static String message(final String words) throws Exception {
        final String[] text = { "" };
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                // Reset on every poll, so that only the dialog currently shown is matched.
                text[0] = "";
                if (!(MainCanvas.currentScreen instanceof DialogBox))
                    return false;
                try {
                    Field f = DialogBox.class.getDeclaredField("lines");
                    f.setAccessible(true);
                    String[] lines = (String[]) f.get(MainCanvas.currentScreen);
                    for (int i = 0; i < lines.length; i++)
                        text[0] += lines[i] + " ";
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                if (text[0].indexOf(words) >= 0)
                    return true;
                // Closes a dialog without the words, so that the next one can show. Each failed
                // poll presses a key.
                GameDriver.key(RIGHT_SOFT);
                return false;
            }
        });
        assertTrue(text[0], text[0].indexOf(words) >= 0);
        return text[0];
    }

    /** The labels of the menu shown, once one shows. */
    private static Vector labels() throws Exception {
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.menu.visible;
            }
        });
        // Reads the private "items" field, a Vector of MenuItem.
        Field items = PopupMenu.class.getDeclaredField("items");
        items.setAccessible(true);
        Vector v = (Vector) items.get(MainCanvas.menu), labels = new Vector();
        for (int i = 0; i < v.size(); i++)
            labels.addElement(((MenuItem) v.elementAt(i)).label);
        return labels;
    }

    /** The row of the list screen showing that player, once the friend list (or another) shows it. */
    private static int row(final String player, final boolean friendList) throws Exception {
        final int[] at = { -1 };
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                Vector rows = FriendListScreen.friends;
                // friendList true wants friendData itself; false wants another list shown in the
                // same screen, such as the players online.
                if (rows == null || (rows == FriendListScreen.friendData) != friendList)
                    return false;
                for (int i = 0; i < rows.size(); i++)
                    if (rows.elementAt(i) instanceof ActorInfo && ((ActorInfo) rows.elementAt(i)).name.equals(player))
                        at[0] = i;
                return MainCanvas.currentScreen == FriendListScreen.getInstance() && at[0] >= 0;
            }
        });
        return at[0];
    }

    /** The game adds the second player from the players online ("Thêm bạn" in the friend list). */
    private void addPeer() throws Exception {
        menu(GameStrings.friendsLabel);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.currentScreen == FriendListScreen.getInstance() && FriendListScreen.friendData != null;
            }
        });
        befriendPeer();
        row(peerName, true);
    }

    /** From the friend list: Add, then the second player in the players online, then "Kết bạn". */
    private void befriendPeer() throws Exception {
        // FIRE opens the friend list's menu, whose Add lists the players online.
        GameDriver.key(FIRE);
        choose(GameStrings.labelAdd);
        int at = row(peerName, false);
        for (int i = 0; i < at; i++)
            GameDriver.key(DOWN);
        // Confirms the cursor reached the second player before befriending him.
        assertEquals(at, FriendListScreen.getInstance().selectedIndex);
        GameDriver.key(FIRE);
        choose("K\u1ebft b\u1ea1n"); // Kết bạn
    }

    private int peerId() throws Exception {
        return ((ActorInfo) FriendListScreen.friends.elementAt(row(peerName, true))).id;
    }

    @Test
    public void addedFriendShowsInTheFriendList() throws Exception {
        addPeer();
        // The second player is the only friend, so he is in row 0.
        assertEquals(0, row(peerName, true));
        assertEquals(1, FriendListScreen.friendData.size());
        assertTrue(((ActorInfo) FriendListScreen.friends.elementAt(0)).statusText.length() > 0);
        // adding the same player again is refused
        befriendPeer();
        message(peerName + " \u0111\u00e3 l\u00e0 b\u1ea1n"); // đã là bạn
        // his profile from the players list: the card of what he holds (the starting items)
        GameDriver.key(RIGHT_SOFT);
        assertEquals(row(peerName, false), FriendListScreen.getInstance().selectedIndex);
        GameDriver.key(FIRE);
        choose(GameStrings.profileMenuLabel);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.mainScreen instanceof ProfileScreen;
            }
        });
        // One frame lets the profile fill in extraInfo.
        GameDriver.tick();
        assertEquals("\u00c1o gi\u00e1p: ph\u00f2ng th\u1ee7 6", ProfileScreen.extraInfo); // Áo giáp: phòng thủ 6
    }

    @Test
    public void profileGoesBackToItsListAndTheListClosesToTheArea() throws Exception {
        addPeer();
        GameDriver.key(FIRE);
        choose(GameStrings.profileMenuLabel);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.mainScreen instanceof ProfileScreen;
            }
        });
        GameDriver.key(LEFT_SOFT);
        assertSame(FriendListScreen.getInstance(), MainCanvas.mainScreen);
        GameDriver.key(LEFT_SOFT);
        assertSame(Game.getInstance(), MainCanvas.mainScreen);
    }

    @Test
    public void privateMessagesArriveAndShowAsUnread() throws Exception {
        addPeer();
        int peerId = peerId();
        GameDriver.key(RIGHT_SOFT); // the friend: the conversation and its input
        assertTrue(MainCanvas.currentScreen instanceof DialogBox);
        GameDriver.type("xin chao");
        GameDriver.key(RIGHT_SOFT);
        // Packet -6 carries the sender's id, his name and the text.
        DataInputStream in = peer.await(-6);
        assertEquals(GameMidlet.player.id, in.readInt());
        assertEquals(name, in.readUTF());
        assertEquals("xin chao", in.readUTF());
        GameDriver.key(LEFT_SOFT); // conversation, then the list of conversations, then the area
        GameDriver.key(LEFT_SOFT);
        assertSame(Game.getInstance(), MainCanvas.mainScreen);

        // Request 92 sends the game a private message.
        DataOutputStream out = peer.request(92);
        out.writeInt(GameMidlet.player.id);
        out.writeUTF("chao ban");
        out.close();
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return BaseScreen.unreadCount == 1;
            }
        });
        // The menu label carries the unread count.
        menu(GameStrings.messagesLabel + " (1)");
        PlayerState screen = PlayerState.getInstance();
        assertSame(screen, MainCanvas.currentScreen);
        // Opening the conversations clears the unread count.
        assertEquals(0, BaseScreen.unreadCount);
        assertTrue(screen.findFriend(peerId).active);
        GameDriver.key(RIGHT_SOFT);
        Vector said = PlayerState.current.messages;
        assertEquals(peerName + ": chao ban", said.lastElement());
        assertFalse(PlayerState.current.active);

        menu(GameStrings.mailboxLabels[0]);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.currentScreen == ListScreen.getInstance();
            }
        });
        Entry first = (Entry) ListScreen.getInstance().entries.elementAt(0);
        assertEquals(peerName, first.name);
        assertEquals("chao ban", first.text);
    }

    @Test
    public void topTenListsTheAccountsInTheServersOrder() throws Exception {
        // the second player befriends the game and gives it his armour (defense 6): the game is then
        // the strongest, the second player the weakest of the accounts that hold the starting items
        DataOutputStream out = peer.request(90);
        // Requests the players list from row 0, reading each row's name to find the game's row.
        out.writeByte(FriendListScreen.PLAYERS);
        out.writeInt(0);
        out.writeByte(-1);
        out.close();
        DataInputStream in = peer.await(-81);
        in.readUTF();
        in.readUTF();
        in.readInt();
        in.readByte();
        in.readByte();
        int rows = in.readShort(), gameRow = -1;
        for (int i = 0; i < rows; i++) {
            in.readByte();
            in.readInt();
            in.readShort();
            if (in.readUTF().equals(name))
                gameRow = i;
            in.readUTF();
        }
        // The same request with the game's row and 1 befriends the game.
        out = peer.request(90);
        out.writeByte(FriendListScreen.PLAYERS);
        out.writeInt(gameRow);
        out.writeByte(1);
        out.close();
        peer.await(-81);
        // GIVE_TO picks the game, and GIVE_ITEMS with 3 gives the armour; each reply is awaited
        // before the next request.
        out = peer.request(Network.GIVE_TO);
        out.writeInt(GameMidlet.player.id);
        out.close();
        peer.await(GiftList.PACKET);
        out = peer.request(Network.GIVE_ITEMS);
        out.writeInt(3);
        out.close();
        peer.await(-9);

        new TopTenMenu().execute();
        choose("Top Cao Th\u1ee7");
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.currentScreen == FriendListScreen.getInstance() && FriendListScreen.friends != null
                        && FriendListScreen.friends.size() > 0 && FriendListScreen.friends.elementAt(0) instanceof RankEntry;
            }
        });
        Vector ranked = FriendListScreen.friends;
        assertEquals("1. " + name, ((RankEntry) ranked.elementAt(0)).name);
        int last = Integer.MAX_VALUE;
        for (int i = 0; i < ranked.size(); i++) {
            RankEntry e = (RankEntry) ranked.elementAt(i);
            // The strength is the last space-separated number of the info. Rows must not grow
            // stronger further down.
            int strength = Integer.parseInt(e.info.substring(e.info.lastIndexOf(' ') + 1));
            assertTrue(strength <= last);
            last = strength;
        }
    }

    @Test
    public void itemInfoShowsItsFieldsAndGivingMovesTheItem() throws Exception {
        addPeer();
        menu(GameStrings.inventoryLabel);
        chooseAndConfirm("Ki\u1ebfm g\u1ed7 x1"); // Kiếm gỗ
        chooseAndConfirm("Th\u00f4ng tin Ki\u1ebfm g\u1ed7"); // Thông tin
        String info = message(GameStrings.infoNameLabel + "Ki\u1ebfm g\u1ed7");
        assertTrue(info, info.indexOf("2000$") >= 0);
        assertTrue(info, info.indexOf(GameStrings.attackLabel + ": 5") >= 0);
        assertTrue(info, info.indexOf(GameStrings.defenseLabel + ": 0") >= 0);

        menu(GameStrings.inventoryLabel);
        chooseAndConfirm("Ki\u1ebfm g\u1ed7 x1");
        chooseAndConfirm("T\u1eb7ng b\u1ea1n Ki\u1ebfm g\u1ed7"); // Tặng bạn
        chooseAndConfirm("T\u1eb7ng Ki\u1ebfm g\u1ed7 cho " + peerName);
        // The second player is told of the gift by text that starts with the game's name.
        assertTrue(peer.await(-9).readUTF().indexOf(name) == 0);
        peer.request(Network.INVENTORY).close();
        DataInputStream in = peer.await(-78);
        in.readByte();
        in.readInt();
        in.readByte();
        in.readUTF();
        int swords = 0;
        // Per item: short id, a label ending "xN", and a skipped string. Item 2's count must reach
        // 2 after the gift.
        for (int i = in.readShort(); i > 0; i--) {
            short id = in.readShort();
            String label = in.readUTF();
            in.readUTF();
            if (id == 2)
                swords = Integer.parseInt(label.substring(label.lastIndexOf('x') + 1));
        }
        assertEquals(2, swords);
        menu(GameStrings.inventoryLabel);
        assertTrue(labels().contains("Hoa h\u1ed3ng x2"));
        assertFalse(labels().contains("Ki\u1ebfm g\u1ed7 x1"));

        // from the friend: "Tặng quà" shows the items to give, the armour (second cell) goes to him
        menu(GameStrings.friendsLabel);
        row(peerName, true);
        GameDriver.key(FIRE);
        choose(GameStrings.giftLabel);
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.currentScreen == GridScreen.instance;
            }
        });
        // Moves to the second cell; a frame refreshes the shown info.
        GameDriver.key(RIGHT);
        GameDriver.tick();
        Field f = GridScreen.class.getDeclaredField("info");
        f.setAccessible(true);
        Vector shown = (Vector) f.get(null);
        assertEquals("\u00c1o gi\u00e1p x1", shown.elementAt(0)); // Áo giáp
        assertEquals(GameStrings.pricePrefix + MainCanvas.formatMoney(3000) + GameStrings.currencySuffix, shown.elementAt(1));
        assertEquals(GameStrings.balancePrefix + GameMidlet.player.getMoney(), shown.elementAt(2));
        GameDriver.key(FIRE);
        assertTrue(peer.await(-9).readUTF().endsWith("\u00c1o gi\u00e1p."));
    }

    @Test
    public void tradeFormWithAnEmptyFieldSendsNothing() throws Exception {
        menu(GameStrings.tradeLabel);
        MenuScreen form = MenuScreen.getInstance();
        assertSame(form, MainCanvas.activeScreen);
        GameDriver.type(peerName);
        GameDriver.key(RIGHT_SOFT); // the item is left empty: the form stays, nothing is offered
        GameDriver.tick();
        assertSame(form, MainCanvas.activeScreen);
        assertSame(Game.getInstance(), MainCanvas.currentScreen);
        // Moves to the item field. "1" is the only value in the tests that sends the offer.
        GameDriver.key(DOWN);
        GameDriver.type("1");
        GameDriver.key(RIGHT_SOFT);
        assertNull(MainCanvas.activeScreen);
        // Packet -87 carries two shorts, a skipped byte, the item's name and the offering player's
        // id.
        DataInputStream in = peer.await(-87);
        assertEquals(1, in.readShort());
        assertEquals(1, in.readShort());
        in.readByte();
        assertEquals("Hoa h\u1ed3ng", in.readUTF());
        assertEquals(GameMidlet.player.id, in.readInt());
        // CHOICE 1, 0 accepts the offer; packet -89 answers true.
        DataOutputStream out = peer.request(Network.CHOICE);
        out.writeInt(1);
        out.writeInt(0);
        out.close();
        assertTrue(peer.await(-89).readBoolean());
        message("Giao d\u1ecbch xong: Hoa h\u1ed3ng"); // Giao dịch xong

        // the second player offers a trade to the game, which refuses it
        MainCanvas.clearDialogs();
        // The game refuses, so packet -89 answers false and the chat closes back to the area.
        out = peer.request(Network.TRADE);
        out.writeUTF(name);
        out.writeUTF("1");
        out.close();
        choose(GameStrings.refuseLabel);
        assertFalse(peer.await(-89).readBoolean());
        waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return Chat.current == null && MainCanvas.currentScreen == Game.getInstance();
            }
        });
    }
}
