package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory state of the stand-in: accounts, players and who is in which area.
 * Every method is synchronized on the World; the server also holds that lock while it
 * handles one request, so a request's state change and its replies happen together.
 */
final class World {
    static final String HOTLINE = "0900 000 000";
    static final int FIRST_ID = 1000;
    static final int START_AREA = 1;
    static final int START_X = 100;
    static final int START_Y = 100;
    static final int START_MONEY = 10000;
    static final int START_HEALTH = 100;

    /** One account and its player; money and health are kept between logins. */
    static final class Player {
        final int id;
        final String name;
        final String password;
        int area = START_AREA;
        int x = START_X;
        int y = START_Y;
        int dir;
        int money = START_MONEY;
        int health = START_HEALTH;
        /** Experience and bonus points won (the lucky wheel). */
        int xp, bonus;
        /** Items held (id to count), friends' ids in the order added, private messages received (Social). */
        final Map<Integer, Integer> items = Social.starterItems();
        final List<Integer> friends = new ArrayList<Integer>();
        final List<String[]> mail = new ArrayList<String[]>();
        final Social.Session social = new Social.Session();
        Farm.Land farm; // the player's farm, made on the first farm request
        StandInServer.Client client; // the connection logged in as this player, or null

        Player(int id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
        }
    }

    /** Fishing turns and card tables (MiniGames). */
    final MiniGames.State games = new MiniGames.State();
    private final Map<String, Player> accounts = new LinkedHashMap<String, Player>();
    private final Map<Integer, List<StandInServer.Client>> areas = new HashMap<Integer, List<StandInServer.Client>>();
    /** Kisses given, as "from>to" player ids (Emotes). */
    final java.util.Set<String> kisses = new java.util.HashSet<String>();

    /** Null when the account was created, else the reason it was refused. */
    synchronized String register(String name, String password) {
        if (name.isEmpty() || password.isEmpty()) {
            return "T\u00ean v\u00e0 m\u1eadt kh\u1ea9u kh\u00f4ng \u0111\u01b0\u1ee3c \u0111\u1ec3 tr\u1ed1ng"; // Tên và mật khẩu không được để trống
        }
        if (accounts.containsKey(name)) {
            return "T\u00ean \u0111\u00e3 t\u1ed3n t\u1ea1i"; // Tên đã tồn tại
        }
        accounts.put(name, new Player(FIRST_ID + accounts.size(), name, password));
        return null;
    }

    /** The player when name and password match, else null. */
    synchronized Player check(String name, String password) {
        Player p = accounts.get(name);
        return p != null && p.password.equals(password) ? p : null;
    }

    /** Puts the client's player into an area at (x, y), leaving its old one; returns the old area or -1. */
    synchronized int enter(StandInServer.Client c, int area, int x, int y) {
        int old = leave(c);
        c.player.area = area;
        c.player.x = x;
        c.player.y = y;
        List<StandInServer.Client> list = areas.get(area);
        if (list == null) {
            list = new ArrayList<StandInServer.Client>();
            areas.put(area, list);
        }
        list.add(c);
        return old;
    }

    /** Takes the client out of the area it is in; returns that area or -1. */
    synchronized int leave(StandInServer.Client c) {
        for (Map.Entry<Integer, List<StandInServer.Client>> e : areas.entrySet()) {
            if (e.getValue().remove(c)) {
                return e.getKey();
            }
        }
        return -1;
    }

    /** Every account's player (a copy). */
    synchronized List<Player> players() {
        return new ArrayList<Player>(accounts.values());
    }

    /** The player with this id, or null. */
    synchronized Player player(int id) {
        for (Player p : accounts.values()) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** The player with this name, or null. */
    synchronized Player named(String name) {
        return accounts.get(name);
    }

    /** The clients in an area, in the order they came in (a copy). */
    synchronized List<StandInServer.Client> clientsIn(int area) {
        List<StandInServer.Client> list = areas.get(area);
        return list == null ? new ArrayList<StandInServer.Client>() : new ArrayList<StandInServer.Client>(list);
    }
}
