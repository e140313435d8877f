package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Friends, private messages, profiles, the two top-ten lists, inventories and trades.
 *
 * Requests:
 * 90 list (byte list, int row, byte option): list 1 friends, 2 players online, 3 top Câu Cá (fish held),
 *    4 top Cao Thủ (attack + defense of the items held). Option -1 sends the list; 0 the row's profile;
 *    1 on list 1 the items to give that friend (101), on the others adds the row's player as a friend;
 *    2 on list 1 removes the friend.
 * 91 profile (UTF name). 92 private message (int player id, UTF text). 93 mailbox (byte box, short start,
 *    short count). 94 inventory. 95 use an item (short id). 96 item option (byte mode, byte kind, short row):
 *    mode 0 a row of the inventory list (its options come back), 1 an option of that item (0 info, 1 use,
 *    2 the friends to give it to), 2 a row of that friends list (the item goes to him).
 * 97 an item given (int id) to the player chosen by 98 or list 1 option 1. 98 the player to give items
 *    to (int id): the items to choose from come back (101). 99 trade (UTF player name, UTF item name or id).
 * 110 choice (int 1, int row): the answer to a trade, the row of the own item given back, -1 refuses.
 * 4 the chess club "Hội đánh cờ" (byte mode 1, int page, byte -1): a page of its players (those online) as list 5.
 *
 * Packets: -81 lists (UTF key, then title, code 90, row type, list, rows, sub-commands), 100 profile
 * (int id, UTF name, UTF title, byte rank, int attack, byte attack %, int defense, byte defense %,
 * byte n, n shorts worn, UTF text, UTF extra line), 101 the items to give a player (UTF title, byte n,
 * n x {short id, UTF name, int price, byte count}), -6 private message, -23 mailbox, -97 item definitions,
 * -78 item lists, 34 item info, -9 messages, -87 trade offer, -89 trade result, -88 trade closed.
 */
final class Social {
    static final int LIST = 90;
    static final int FRIENDS = 1, PLAYERS = 2, TOP_FISH = 3, TOP_MASTERS = 4, CLUB = 5, CLUB_PAGE = 5;
    static final int PROFILE_PACKET = 100, GIFTS_PACKET = 101;

    /** id, name, price, experience, attack, defense, luck, agility; ids 30 and up are fish. */
    private static final Object[][] ITEMS = {
        { 1, "Hoa h\u1ed3ng", 500, 0, 0, 0, 2, 0 },        // Hoa hồng
        { 2, "Ki\u1ebfm g\u1ed7", 2000, 300, 5, 0, 0, 1 },   // Kiếm gỗ
        { 3, "\u00c1o gi\u00e1p", 3000, 500, 0, 6, 0, 0 },  // Áo giáp
        { 30, "C\u00e1 ch\u00e9p", 300, 0, 0, 0, 0, 0 },    // Cá chép
        { 31, "C\u00e1 r\u00f4", 200, 0, 0, 0, 0, 0 },      // Cá rô
    };
    private static final int FIRST_FISH = 30;

    /** What a player is doing with items and trades between two requests. */
    static final class Session {
        final List<Integer> shownItems = new ArrayList<Integer>(); // the items of the last item list
        final List<Integer> shownPlayers = new ArrayList<Integer>(); // the rows of the last list of players
        int listShown; // which list shownPlayers holds
        int clubPage; // the page of the chess club last asked for
        final List<Integer> shownFriends = new ArrayList<Integer>(); // the friends to give chosenItem to
        int chosenItem = -1;
        int giveTo = -1; // the friend the next chosen item goes to
        int tradeFrom = -1; // the player whose offer waits for an answer
        int tradeItem = -1; // the item he offers
        final List<Integer> tradeOwn = new ArrayList<Integer>(); // the own items offered back
    }

    private Social() {
    }

    /** A new player's items. */
    static Map<Integer, Integer> starterItems() {
        Map<Integer, Integer> items = new TreeMap<Integer, Integer>();
        items.put(1, 2);
        items.put(2, 1);
        items.put(3, 1);
        items.put(30, 1);
        return items;
    }

    private static Object[] item(int id) {
        for (Object[] it : ITEMS) {
            if ((Integer) it[0] == id) {
                return it;
            }
        }
        return null;
    }

    private static String itemName(int id) {
        Object[] it = item(id);
        return it != null ? (String) it[1] : "#" + id;
    }

    private static int stat(int id, int field) {
        Object[] it = item(id);
        return it != null ? (Integer) it[field] : 0;
    }

    static int fish(World.Player p) {
        int n = 0;
        for (Map.Entry<Integer, Integer> e : p.items.entrySet()) {
            if (e.getKey() >= FIRST_FISH) {
                n += e.getValue();
            }
        }
        return n;
    }

    static int attack(World.Player p) {
        int n = 0;
        for (Map.Entry<Integer, Integer> e : p.items.entrySet()) {
            n += stat(e.getKey(), 4) * e.getValue();
        }
        return n;
    }

    static int defense(World.Player p) {
        int n = 0;
        for (Map.Entry<Integer, Integer> e : p.items.entrySet()) {
            n += stat(e.getKey(), 5) * e.getValue();
        }
        return n;
    }

    /** Every account ranked for a top list: most first, then in the order of registration. */
    static List<World.Player> ranking(World world, final int list) {
        List<World.Player> all = world.players();
        Collections.sort(all, new Comparator<World.Player>() {
            public int compare(World.Player a, World.Player b) {
                int d = score(b, list) - score(a, list);
                return d != 0 ? d : a.id - b.id;
            }
        });
        return all;
    }

    static int score(World.Player p, int list) {
        return list == TOP_FISH ? fish(p) : attack(p) + defense(p);
    }

    private static void message(StandInServer.Client c, String text) {
        c.send(-9, new Out().u(text).bytes());
    }

    /** The item definitions (-97) of these ids, so that the client can draw and name them. */
    private static void defineItems(StandInServer.Client c, List<Integer> ids) {
        for (int id : ids) {
            // id, label, sprite id, frame index, state (the item id)
            c.send(-97, new Out().s(id).u(itemName(id)).s(0).s(0).s(id).bytes());
        }
    }

    // ---- lists (90, 4) ----

    static void club(StandInServer.Client c, World world, DataInputStream p) throws IOException {
        p.readByte(); // mode 1: the club's players
        c.player.social.clubPage = p.readInt();
        p.readByte();
        sendList(c, world, CLUB);
    }

    static void list(StandInServer.Client c, World world, DataInputStream p) throws IOException {
        int list = p.readByte();
        int row = p.readInt();
        int option = p.readByte();
        Session s = c.player.social;
        World.Player target = null;
        if (option != -1) {
            if (s.listShown != list || row < 0 || row >= s.shownPlayers.size()) {
                StandInServer.log("list " + list + " row " + row + " not shown, ignored");
                return;
            }
            target = world.player(s.shownPlayers.get(row));
        }
        if (option == 0) {
            profile(c, world, target);
        } else if (option == 1 && list == FRIENDS) {
            gifts(c, target);
        } else if (option == 1) {
            addFriend(c, world, target);
        } else if (option == 2 && list == FRIENDS) {
            c.player.friends.remove((Integer) target.id);
            sendList(c, world, FRIENDS);
        } else {
            sendList(c, world, list);
        }
    }

    private static void addFriend(StandInServer.Client c, World world, World.Player target) {
        if (target.id == c.player.id) {
            message(c, "Kh\u00f4ng th\u1ec3 k\u1ebft b\u1ea1n v\u1edbi ch\u00ednh m\u00ecnh."); // Không thể kết bạn với chính mình.
            return;
        }
        if (c.player.friends.contains(target.id)) {
            message(c, target.name + " \u0111\u00e3 l\u00e0 b\u1ea1n c\u1ee7a b\u1ea1n."); // đã là bạn của bạn.
            return;
        }
        c.player.friends.add(target.id);
        sendList(c, world, FRIENDS);
    }

    /** A list as -81: friends and players as avatar rows, the top lists as ranked rows. */
    static void sendList(StandInServer.Client c, World world, int list) {
        Session s = c.player.social;
        List<World.Player> rows = new ArrayList<World.Player>();
        String key, title;
        String[] commands;
        if (list == FRIENDS) {
            for (int id : c.player.friends) {
                rows.add(world.player(id));
            }
            key = "friendlist";
            title = "B\u1ea1n b\u00e8"; // Bạn bè
            commands = new String[] { "Xem th\u00f4ng tin", "T\u1eb7ng qu\u00e0", "X\u00f3a b\u1ea1n" }; // Xem thông tin, Tặng quà, Xóa bạn
        } else if (list == PLAYERS) {
            for (World.Player p : world.players()) {
                if (p.client != null && p != c.player) {
                    rows.add(p);
                }
            }
            key = "players";
            title = "Ng\u01b0\u1eddi ch\u01a1i"; // Người chơi
            commands = new String[] { "Xem th\u00f4ng tin", "K\u1ebft b\u1ea1n" }; // Xem thông tin, Kết bạn
        } else if (list == TOP_FISH || list == TOP_MASTERS) {
            List<World.Player> all = ranking(world, list);
            rows.addAll(all.subList(0, Math.min(10, all.size())));
            key = "topten";
            title = list == TOP_FISH ? "Top C\u00e2u C\u00e1" : "Top Cao Th\u1ee7"; // Top Câu Cá, Top Cao Thủ
            commands = new String[] { "Xem th\u00f4ng tin", "K\u1ebft b\u1ea1n" };
        } else if (list == CLUB) {
            List<World.Player> online = new ArrayList<World.Player>();
            for (World.Player p : world.players()) {
                if (p.client != null) {
                    online.add(p);
                }
            }
            int from = Math.min(s.clubPage * CLUB_PAGE, online.size());
            rows.addAll(online.subList(from, Math.min(from + CLUB_PAGE, online.size())));
            key = "club";
            title = "H\u1ed9i \u0111\u00e1nh c\u1edd - " + (s.clubPage + 1); // Hội đánh cờ - page
            commands = new String[] { "Xem th\u00f4ng tin", "K\u1ebft b\u1ea1n" };
        } else {
            StandInServer.log("unknown list " + list + ", ignored");
            return;
        }
        s.listShown = list;
        s.shownPlayers.clear();
        for (World.Player p : rows) {
            s.shownPlayers.add(p.id);
        }
        boolean ranked = list == TOP_FISH || list == TOP_MASTERS;
        Out o = new Out().u(key).u(title).i(LIST).b(ranked ? 0 : 1).b(list).s(rows.size());
        int place = 0;
        for (World.Player p : rows) {
            place++;
            if (ranked) {
                String info = list == TOP_FISH ? fish(p) + " c\u00e1" : "S\u1ee9c m\u1ea1nh " + score(p, list); // cá, Sức mạnh
                o.s(list == TOP_FISH ? FIRST_FISH : 2).u(place + ". " + p.name).u(info);
            } else {
                String info = p.client != null ? "\u0110ang ch\u01a1i \u1edf khu " + p.area : "V\u1eafng m\u1eb7t"; // Đang chơi ở khu, Vắng mặt
                o.b(0).i(p.id).s(-1).u(p.name).u(info);
            }
        }
        o.b(commands.length);
        for (int i = 0; i < commands.length; i++) {
            o.b(i).u(commands[i]);
        }
        c.send(-81, o.bytes());
    }

    // ---- profiles (91) ----

    static void profileByName(StandInServer.Client c, World world, DataInputStream p) throws IOException {
        String name = p.readUTF().trim();
        World.Player target = world.named(name);
        if (target == null) {
            message(c, "Kh\u00f4ng t\u00ecm th\u1ea5y " + name + "."); // Không tìm thấy
            return;
        }
        profile(c, world, target);
    }

    /** Packet 100: the player's rank among the masters, his strength and what he holds. */
    static void profile(StandInServer.Client c, World world, World.Player target) {
        int rank = ranking(world, TOP_MASTERS).indexOf(target) + 1;
        String title = rank == 1 ? "V\u00f4 \u0111\u1ecbch" : rank <= 10 ? "Cao th\u1ee7" : "T\u00e2n th\u1ee7"; // Vô địch, Cao thủ, Tân thủ
        int weapon = -1, armor = -1;
        for (int id : target.items.keySet()) {
            if (stat(id, 4) > 0 && (weapon == -1 || stat(id, 4) > stat(weapon, 4))) {
                weapon = id;
            }
            if (stat(id, 5) > 0 && (armor == -1 || stat(id, 5) > stat(armor, 5))) {
                armor = id;
            }
        }
        String text = "Ti\u1ec1n: " + target.money + " xu. B\u1ea1n b\u00e8: " + target.friends.size()
                + ". C\u00e1: " + fish(target) + "."; // Tiền, xu, Bạn bè, Cá
        String extra = armor != -1 ? itemName(armor) + ": ph\u00f2ng th\u1ee7 " + stat(armor, 5) : ""; // phòng thủ
        Out o = new Out().i(target.id).u(target.name).u(title).b(rank).i(attack(target)).b(0).i(defense(target)).b(0);
        o.b(2).s(weapon).s(armor).u(text).u(extra);
        c.send(PROFILE_PACKET, o.bytes());
    }

    // ---- private messages (92) and the mailbox (93) ----

    static void privateMessage(StandInServer.Client c, World world, DataInputStream p) throws IOException {
        int id = p.readInt();
        String text = p.readUTF();
        World.Player to = world.player(id);
        if (to == null) {
            message(c, "Kh\u00f4ng t\u00ecm th\u1ea5y ng\u01b0\u1eddi ch\u01a1i."); // Không tìm thấy người chơi.
            return;
        }
        String date = new SimpleDateFormat("dd/MM HH:mm").format(new Date());
        to.mail.add(0, new String[] { c.player.name, date, text });
        if (to.client != null) {
            to.client.send(-6, new Out().i(c.player.id).u(c.player.name).u(text).bytes());
        }
    }

    static void mailbox(StandInServer.Client c, DataInputStream p) throws IOException {
        p.readByte(); // box: the received messages are the only one
        int start = p.readShort();
        int count = p.readShort();
        Out o = new Out();
        List<String[]> mail = c.player.mail;
        for (int i = Math.max(0, start); i < mail.size() && i < start + count; i++) {
            String[] m = mail.get(i);
            o.u(m[0]).u(m[1]).u("").u(m[2]);
        }
        c.send(-23, o.bytes());
    }

    // ---- items (94-97) ----

    /** The player's items as a -78 list of the given mode; the rows are remembered. */
    private static void itemList(StandInServer.Client c, int mode, String title) {
        Session s = c.player.social;
        s.shownItems.clear();
        s.shownItems.addAll(c.player.items.keySet());
        defineItems(c, s.shownItems);
        Out o = new Out().b(1).i(mode).b(0).u(title).s(s.shownItems.size());
        for (int id : s.shownItems) {
            o.s(id).u(itemName(id) + " x" + c.player.items.get(id)).u(itemName(id));
        }
        c.send(-78, o.bytes());
    }

    static void inventory(StandInServer.Client c) {
        itemList(c, 0, "T\u00fai \u0111\u1ed3"); // Túi đồ
    }

    static void use(StandInServer.Client c, DataInputStream p) throws IOException {
        useItem(c, p.readShort());
    }

    private static void useItem(StandInServer.Client c, int id) {
        if (!take(c.player, id)) {
            message(c, "B\u1ea1n kh\u00f4ng c\u00f3 " + itemName(id) + "."); // Bạn không có
            return;
        }
        message(c, "\u0110\u00e3 d\u00f9ng " + itemName(id) + "."); // Đã dùng
    }

    private static boolean take(World.Player p, int id) {
        Integer n = p.items.get(id);
        if (n == null) {
            return false;
        }
        if (n <= 1) {
            p.items.remove(id);
        } else {
            p.items.put(id, n - 1);
        }
        return true;
    }

    private static void give(World.Player p, int id) {
        Integer n = p.items.get(id);
        p.items.put(id, n == null ? 1 : n + 1);
    }

    static void option(StandInServer.Client c, World world, DataInputStream p) throws IOException {
        int mode = p.readByte();
        p.readByte(); // kind
        int row = p.readShort();
        Session s = c.player.social;
        if (mode == 0) {
            if (row < 0 || row >= s.shownItems.size()) {
                StandInServer.log("item row " + row + " not shown, ignored");
                return;
            }
            s.chosenItem = s.shownItems.get(row);
            String name = itemName(s.chosenItem);
            String[] options = { "Th\u00f4ng tin", "D\u00f9ng", "T\u1eb7ng b\u1ea1n" }; // Thông tin, Dùng, Tặng bạn
            Out o = new Out().b(1).i(1).b(0).u(name).s(options.length);
            for (String opt : options) {
                o.s(s.chosenItem).u(opt + " " + name).u(opt);
            }
            c.send(-78, o.bytes());
        } else if (mode == 1) {
            if (row == 0) {
                info(c, s.chosenItem);
            } else if (row == 1) {
                useItem(c, s.chosenItem);
            } else if (c.player.friends.isEmpty()) {
                message(c, "B\u1ea1n ch\u01b0a c\u00f3 b\u1ea1n b\u00e8."); // Bạn chưa có bạn bè.
            } else {
                s.shownFriends.clear();
                s.shownFriends.addAll(c.player.friends);
                String name = itemName(s.chosenItem);
                Out o = new Out().b(1).i(2).b(0).u("T\u1eb7ng " + name).s(s.shownFriends.size()); // Tặng
                for (int id : s.shownFriends) {
                    World.Player f = world.player(id);
                    o.s(s.chosenItem).u("T\u1eb7ng " + name + " cho " + f.name).u(f.name);
                }
                c.send(-78, o.bytes());
            }
        } else if (mode == 2) {
            if (row < 0 || row >= s.shownFriends.size()) {
                StandInServer.log("friend row " + row + " not shown, ignored");
                return;
            }
            giveItem(c, world, world.player(s.shownFriends.get(row)));
        }
    }

    /** Packet 34: the item's fields. */
    private static void info(StandInServer.Client c, int id) {
        Object[] it = item(id);
        if (it == null) {
            c.send(34, new Out().i(-1).bytes());
            return;
        }
        c.send(34, new Out().i(id).u((String) it[1]).i((Integer) it[2]).s(0).i((Integer) it[3]).i((Integer) it[4])
                .i((Integer) it[5]).i((Integer) it[6]).i((Integer) it[7]).bytes());
    }

    /** The chosen item goes from the player to the other one. */
    private static void giveItem(StandInServer.Client c, World world, World.Player to) {
        int id = c.player.social.chosenItem;
        if (to == null || !take(c.player, id)) {
            message(c, "Kh\u00f4ng t\u1eb7ng \u0111\u01b0\u1ee3c."); // Không tặng được.
            return;
        }
        give(to, id);
        message(c, "\u0110\u00e3 t\u1eb7ng " + itemName(id) + " cho " + to.name + "."); // Đã tặng ... cho
        if (to.client != null) {
            message(to.client, c.player.name + " \u0111\u00e3 t\u1eb7ng b\u1ea1n " + itemName(id) + "."); // đã tặng bạn
        }
    }

    /** Request 97: the item (by id) goes to the player chosen to receive items. */
    static void sendItem(StandInServer.Client c, World world, DataInputStream p) throws IOException {
        c.player.social.chosenItem = p.readInt();
        giveItem(c, world, world.player(c.player.social.giveTo));
    }

    /** Request 98: the player to give items to, and the items to choose from. */
    static void itemsFor(StandInServer.Client c, World world, DataInputStream p) throws IOException {
        World.Player to = world.player(p.readInt());
        if (to == null) {
            message(c, "Kh\u00f4ng t\u00ecm th\u1ea5y ng\u01b0\u1eddi ch\u01a1i.");
            return;
        }
        gifts(c, to);
    }

    /** Packet 101, the items to give the player: u title; b n; n x {s id; u name; i price; b count}. */
    private static void gifts(StandInServer.Client c, World.Player to) {
        c.player.social.giveTo = to.id;
        Out o = new Out().u("T\u1eb7ng qu\u00e0 cho " + to.name).b(c.player.items.size()); // Tặng quà cho
        for (Map.Entry<Integer, Integer> e : c.player.items.entrySet()) {
            o.s(e.getKey()).u(itemName(e.getKey())).i(stat(e.getKey(), 2)).b(e.getValue());
        }
        c.send(GIFTS_PACKET, o.bytes());
    }

    // ---- trades (99, 110) ----

    static void trade(StandInServer.Client c, World world, DataInputStream p) throws IOException {
        String name = p.readUTF().trim();
        String wanted = p.readUTF().trim();
        World.Player to = world.named(name);
        if (to == null || to.client == null || to == c.player) {
            message(c, "Kh\u00f4ng giao d\u1ecbch \u0111\u01b0\u1ee3c v\u1edbi " + name + "."); // Không giao dịch được với
            return;
        }
        int id = -1;
        for (int held : c.player.items.keySet()) {
            if (itemName(held).equalsIgnoreCase(wanted) || String.valueOf(held).equals(wanted)) {
                id = held;
            }
        }
        if (id == -1) {
            message(c, "B\u1ea1n kh\u00f4ng c\u00f3 " + wanted + "."); // Bạn không có
            return;
        }
        Session s = to.social;
        s.tradeFrom = c.player.id;
        s.tradeItem = id;
        s.tradeOwn.clear();
        s.tradeOwn.addAll(to.items.keySet());
        Out o = new Out().s(1).s(id).b(0).u(itemName(id)).i(c.player.id).b(0).s(s.tradeOwn.size());
        for (int own : s.tradeOwn) {
            o.s(own).b(0).u(itemName(own) + " x" + to.items.get(own));
        }
        to.client.send(-87, o.bytes());
        message(c, "\u0110\u00e3 m\u1eddi " + to.name + " giao d\u1ecbch."); // Đã mời ... giao dịch.
    }

    /** The answer to a trade offer (choice 1): the row of the own item given back, or -1. */
    static void choice(StandInServer.Client c, World world, DataInputStream p) throws IOException {
        int id = p.readInt();
        int row = p.readInt();
        Session s = c.player.social;
        if (id != 1 || s.tradeFrom == -1) {
            StandInServer.log("choice " + id + " with no trade waiting, ignored");
            return;
        }
        World.Player from = world.player(s.tradeFrom);
        int offered = s.tradeItem;
        s.tradeFrom = -1;
        if (row < 0 || row >= s.tradeOwn.size()) {
            String text = c.player.name + " t\u1eeb ch\u1ed1i giao d\u1ecbch."; // từ chối giao dịch.
            c.send(-88, new byte[0]);
            if (from.client != null) {
                from.client.send(-89, new Out().z(false).u(text).bytes());
            }
            return;
        }
        int back = s.tradeOwn.get(row);
        if (!from.items.containsKey(offered) || !c.player.items.containsKey(back)) {
            c.send(-89, new Out().z(false).u("Giao d\u1ecbch kh\u00f4ng th\u00e0nh.").bytes()); // Giao dịch không thành.
            return;
        }
        take(from, offered);
        give(c.player, offered);
        take(c.player, back);
        give(from, back);
        String text = "Giao d\u1ecbch xong: " + itemName(offered) + " \u21c4 " + itemName(back) + "."; // Giao dịch xong
        c.send(-89, new Out().z(true).u(text).bytes());
        if (from.client != null) {
            from.client.send(-89, new Out().z(true).u(text).bytes());
        }
    }
}
