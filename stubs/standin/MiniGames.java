package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;

/**
 * The stand-in's mini-games: fishing (requests 86 cast, 71 keys, 70 turn end, 82 new round),
 * the lucky wheel (its ticket from the "Quay số" NPC, 72 spin) and the Casino's card tables (73
 * with an operation byte). Packets back: 90-98 (the client's MiniGameHandler), -64 (wheel), -48
 * (rod in hand), -33 (money), -97 and -78 (the ticket and its list).
 */
final class MiniGames {
    static final int BAIT = 5;
    static final short ROD = 70;
    /** Fish that bite, and what each sells for. */
    static final int[] FISH = { 501, 502, 503 };
    static final int[] FISH_VALUE = { 20, 35, 60 };
    /** The client takes some 3 s (50 frames) to lay the line in the water and drops a bite that comes sooner. */
    static final int BITE_MS = 6000;
    static final short PROMPT_MS = 2000;
    static final int PROMPTS = 4;
    static final short WHEEL = 9;
    static final int TABLES = 4, SEATS = 4, GAME = 61, ROUND_MS = 3000, START_BET = 100;

    private static final Timer timer = new Timer("stand-in mini-games", true);
    private static final Random random = new Random();
    private static byte[][] arrows;

    /** A player's fishing turn: the keys to press and the fish, once it bites. */
    static final class Turn {
        int[] keys;
        int fish;
        boolean judged;
    }

    static final class Table {
        final byte room, number;
        final StandInServer.Client[] seats = new StandInServer.Client[SEATS];
        final boolean[] ready = new boolean[SEATS];
        int owner = -1, bet = START_BET, betType = 2;
        String password = "";
        boolean playing;
        final List<StandInServer.Client> inRound = new ArrayList<StandInServer.Client>();

        Table(byte room, byte number) {
            this.room = room;
            this.number = number;
        }
    }

    /** The games' state, kept in the World. */
    static final class State {
        final Map<Integer, Turn> turns = new HashMap<Integer, Turn>();
        final Map<String, Table> tables = new HashMap<String, Table>();
    }

    private static void later(final World world, int ms, final Runnable r) {
        timer.schedule(new TimerTask() {
            public void run() {
                synchronized (world) {
                    r.run();
                }
            }
        }, ms);
    }

    private static void toArea(World world, StandInServer.Client c, int type, byte[] payload) {
        for (StandInServer.Client o : world.clientsIn(c.player.area)) {
            o.send(type, payload);
        }
    }

    private static void money(StandInServer.Client c, int amount) {
        c.player.money += amount;
        c.send(-33, new Out().i(amount).b(1).bytes());
    }

    // ---- fishing ----

    /** 86: the player casts. Bait costs money; everyone in the area sees the rod, and a fish bites a while later. */
    static void cast(final StandInServer.Client c, final World world) {
        if (c.player.money < BAIT) {
            c.send(94, new Out().z(false).u("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n mua m\u1ed3i").bytes()); // Không đủ tiền mua mồi
            return;
        }
        money(c, -BAIT);
        final Turn turn = new Turn();
        world.games.turns.put(c.player.id, turn);
        toArea(world, c, -48, new Out().i(c.player.id).s(ROD).bytes());
        toArea(world, c, 98, rod());
        toArea(world, c, 90, new Out().i(c.player.id).b(2).bytes());
        final World.Player p = c.player;
        later(world, BITE_MS, new Runnable() {
            public void run() {
                if (world.games.turns.get(p.id) != turn || c.player != p) {
                    return;
                }
                turn.fish = random.nextInt(FISH.length);
                turn.keys = new int[PROMPTS];
                Out o = new Out().i(p.id).i(FISH[turn.fish]).s(PROMPT_MS).b(PROMPTS);
                for (int i = 0; i < PROMPTS; i++) {
                    turn.keys[i] = 1 + random.nextInt(4);
                    byte[] png = arrow(turn.keys[i]);
                    o.s(png.length).raw(png);
                }
                toArea(world, c, 91, o.bytes());
            }
        });
    }

    /** 71: the keys pressed for the prompts. All right: the fish is caught and sold; else it gets away. */
    static void inputs(StandInServer.Client c, World world, DataInputStream p) throws IOException {
        byte[] keys = new byte[p.readByte()];
        p.readFully(keys);
        Turn turn = world.games.turns.get(c.player.id);
        if (turn == null || turn.keys == null || turn.judged) {
            StandInServer.log("fishing keys with no bite, ignored");
            return;
        }
        turn.judged = true;
        boolean caught = keys.length == turn.keys.length;
        for (int i = 0; caught && i < keys.length; i++) {
            caught = keys[i] == turn.keys[i];
        }
        toArea(world, c, 92, new Out().i(c.player.id).i(caught ? FISH[turn.fish] : -1).bytes());
        if (caught) {
            money(c, FISH_VALUE[turn.fish]);
        }
    }

    /** 70: the turn is over; the rod goes away for everyone. */
    static void turnEnd(StandInServer.Client c, World world) {
        world.games.turns.remove(c.player.id);
        toArea(world, c, 93, new Out().i(c.player.id).bytes());
    }

    /** 82: a new round: any line in the water comes out; it needs money for the next bait. */
    static void newRound(StandInServer.Client c, World world) {
        if (world.games.turns.remove(c.player.id) != null) {
            toArea(world, c, 93, new Out().i(c.player.id).bytes());
        }
        if (c.player.money < BAIT) {
            c.send(94, new Out().z(false).u("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n mua m\u1ed3i").bytes()); // Không đủ tiền mua mồi
        } else {
            c.send(94, new Out().z(true).u("").bytes());
        }
    }

    /** The rod's definition: 15 frames, the line's anchors at frames 3 and 14 in the right hand. */
    private static byte[] rod() {
        Out o = new Out().s(ROD).b(ROD).b(15);
        for (int f = 0; f < 15; f++) {
            o.s(0).s(f == 14 ? 2 : 4).s(-14);
        }
        return o.b(1).s(0).s(0).s(0).s(4).s(4).bytes();
    }

    /** A 16 x 16 PNG arrow: 1 left, 2 up, 3 right, 4 down. */
    private static synchronized byte[] arrow(int dir) {
        if (arrows == null) {
            arrows = new byte[5][];
            for (int d = 1; d <= 4; d++) {
                BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.WHITE);
                int[] xs = new int[5], ys = new int[5];
                int[] px = { 8, 15, 11, 5, 1 }, py = { 1, 8, 15, 15, 8 };
                for (int i = 0; i < 5; i++) {
                    int x = px[i], y = py[i];
                    // rotate the up arrow a quarter turn for each step from up
                    for (int r = (d + 2) % 4; r > 0; r--) {
                        int t = x;
                        x = 15 - y;
                        y = t;
                    }
                    xs[i] = x;
                    ys[i] = y;
                }
                g.fillPolygon(xs, ys, 5);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ImageIO.write(img, "png", out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                arrows[d] = out.toByteArray();
            }
        }
        return arrows[dir];
    }

    // ---- lucky wheel ----

    /** The "Quay số" NPC's answer: a list of kind 99 with the wheel's ticket; the client opens the wheel with it. */
    static void ticket(StandInServer.Client c) {
        String name = "V\u00e9 quay s\u1ed1"; // Vé quay số
        c.send(-97, new Out().s(WHEEL).u(name).s(0).s(0).s(WHEEL).bytes());
        c.send(-78, new Out().b(0).i(0).b(99).u("Quay s\u1ed1").s(1).s(WHEEL).u(name).bytes()); // Quay số
    }

    /** 72: a spin with its charge. The wheel stops on the segment the charge gives; the three prizes come from it. */
    static void spin(StandInServer.Client c, World world, DataInputStream p) throws IOException {
        p.readShort(); // the wheel item
        int charge = Math.max(0, Math.min(180, p.readInt()));
        int segment = (charge * 7 + 3) % 12;
        int gold = 50 * (segment + 1);
        int xp = 10 + 5 * ((segment + charge) % 12);
        int bonus = 1 + segment % 4;
        c.player.money += gold;
        c.player.xp += xp;
        c.player.bonus += bonus;
        toArea(world, c, -64, new Out().i(c.player.id).s(charge).b(3).b(2).i(gold).b(3).i(xp).b(4).i(bonus).bytes());
    }

    // ---- card tables ----

    /** 73: an operation of the card table. */
    static void table(StandInServer.Client c, World world, DataInputStream p) throws IOException {
        int op = p.readByte();
        if (op == 1) {
            c.send(95, tableList(world, p.readByte(), ""));
            return;
        }
        if (op == 9) {
            join(c, world, p.readByte(), p.readByte(), p.readUTF());
            return;
        }
        Table t = tableOf(world, c);
        if (t == null) {
            StandInServer.log("table operation " + op + " by a player at no table, ignored");
            return;
        }
        int seat = seatOf(t, c);
        boolean owner = t.owner == c.player.id;
        switch (op) {
            case 0:
                leave(world, t, seat);
                break;
            case 2:
                event(t, c, new Out().b(5).i(c.player.id).u(p.readUTF()));
                break;
            case 3: {
                int target = seatOfId(t, p.readInt());
                if (owner && !t.playing && target >= 0 && target != seat) {
                    StandInServer.Client k = t.seats[target];
                    leave(world, t, target);
                    // Bạn bị mời ra khỏi bàn
                    k.send(95, tableList(world, t.room, "B\u1ea1n b\u1ecb m\u1eddi ra kh\u1ecfi b\u00e0n"));
                }
                break;
            }
            case 4: {
                int type = p.readByte();
                if (owner && type >= 2 && type <= 4) {
                    t.betType = type;
                    String[] names = { "nh\u1ecf", "v\u1eeba", "l\u1edbn" }; // nhỏ, vừa, lớn
                    event(t, null, new Out().b(8).u("Ki\u1ec3u c\u01b0\u1ee3c: " + names[type - 2])); // Kiểu cược
                }
                break;
            }
            case 5:
                start(world, t, c);
                break;
            case 6: {
                boolean r = p.readBoolean();
                if (!owner && !t.playing) {
                    t.ready[seat] = r;
                    event(t, null, new Out().b(3).i(c.player.id).z(r));
                }
                break;
            }
            case 7: {
                int bet = p.readInt();
                if (owner && !t.playing && bet >= 0) {
                    t.bet = bet;
                    for (int i = 0; i < SEATS; i++) {
                        t.ready[i] = false;
                    }
                    event(t, null, new Out().b(4).i(bet));
                }
                break;
            }
            case 8: {
                String pw = p.readUTF();
                if (owner) {
                    t.password = pw;
                }
                break;
            }
            default:
                StandInServer.log("unknown table operation " + op);
        }
    }

    private static Table table(World world, byte room, byte number) {
        String key = room + "/" + number;
        Table t = world.games.tables.get(key);
        if (t == null) {
            t = new Table(room, number);
            world.games.tables.put(key, t);
        }
        return t;
    }

    /** Seats whose player has logged out are freed first. */
    private static void drop(World world, Table t) {
        for (int i = 0; i < SEATS; i++) {
            if (t.seats[i] != null && t.seats[i].player == null) {
                leave(world, t, i);
            }
        }
    }

    private static int seatOf(Table t, StandInServer.Client c) {
        for (int i = 0; i < SEATS; i++) {
            if (t.seats[i] == c) {
                return i;
            }
        }
        return -1;
    }

    private static int seatOfId(Table t, int id) {
        for (int i = 0; i < SEATS; i++) {
            if (t.seats[i] != null && t.seats[i].player != null && t.seats[i].player.id == id) {
                return i;
            }
        }
        return -1;
    }

    private static int seated(Table t) {
        int n = 0;
        for (StandInServer.Client s : t.seats) {
            if (s != null) {
                n++;
            }
        }
        return n;
    }

    private static Table tableOf(World world, StandInServer.Client c) {
        for (Table t : world.games.tables.values()) {
            if (seatOf(t, c) >= 0) {
                return t;
            }
        }
        return null;
    }

    private static byte[] tableList(World world, byte room, String notice) {
        Out o = new Out().b(room).u(notice).b(TABLES);
        for (byte n = 0; n < TABLES; n++) {
            Table t = table(world, room, n);
            drop(world, t);
            o.b(n).b(seated(t)).b(SEATS).z(t.password.length() > 0);
        }
        return o.bytes();
    }

    /** Sends a table event (room, table, then the event) to everyone at the table but skip. */
    private static void event(Table t, StandInServer.Client skip, Out body) {
        byte[] e = new Out().b(t.room).b(t.number).raw(body.bytes()).bytes();
        for (StandInServer.Client s : t.seats) {
            if (s != null && s != skip) {
                s.send(97, e);
            }
        }
    }

    private static Out seat(Out o, StandInServer.Client s, boolean ready) {
        if (s == null || s.player == null) {
            return o.i(-1).u("").i(0).z(false);
        }
        return o.i(s.player.id).u(s.player.name).i(s.player.money).z(ready);
    }

    private static void join(StandInServer.Client c, World world, byte room, byte number, String password) {
        Table old = tableOf(world, c);
        if (old != null) {
            leave(world, old, seatOf(old, c));
        }
        Table t = table(world, room, number);
        drop(world, t);
        int free = seatOf(t, null);
        String refused = free < 0 ? "B\u00e0n \u0111\u00e3 \u0111\u1ee7 ng\u01b0\u1eddi" // Bàn đã đủ người
                : t.playing ? "B\u00e0n \u0111ang ch\u01a1i" // Bàn đang chơi
                : !t.password.equals(password) && seated(t) > 0 ? "Sai m\u1eadt kh\u1ea9u" : null; // Sai mật khẩu
        if (refused != null) {
            c.send(95, tableList(world, room, refused));
            return;
        }
        if (seated(t) == 0) {
            t.owner = c.player.id;
            t.password = "";
            t.bet = START_BET;
        }
        t.seats[free] = c;
        t.ready[free] = false;
        Out o = new Out().b(room).b(number).i(GAME).i(t.owner).i(t.bet).b(SEATS);
        for (int i = 0; i < SEATS; i++) {
            seat(o, t.seats[i], t.ready[i]);
        }
        c.send(96, o.bytes());
        event(t, c, seat(new Out().b(0).b(free), c, false));
    }

    /** Frees a seat: the others are told, the next player becomes owner, and a round with fewer than two ends. */
    private static void leave(World world, Table t, int seat) {
        StandInServer.Client c = t.seats[seat];
        t.seats[seat] = null;
        t.ready[seat] = false;
        int id = c.player != null ? c.player.id : -1;
        event(t, null, new Out().b(1).i(id));
        if (t.owner == id) {
            t.owner = -1;
            for (int i = 0; i < SEATS && t.owner == -1; i++) {
                if (t.seats[i] != null && t.seats[i].player != null) {
                    t.owner = t.seats[i].player.id;
                    event(t, null, new Out().b(2).i(t.owner));
                }
            }
        }
        if (t.playing && seated(t) < 2) {
            end(world, t);
        }
    }

    /** The owner starts when at least one other player sits and all others are ready; the round ends a while later. */
    private static void start(final World world, final Table t, StandInServer.Client c) {
        boolean allReady = seated(t) > 1;
        for (int i = 0; i < SEATS; i++) {
            if (t.seats[i] != null && t.seats[i] != c && !t.ready[i]) {
                allReady = false;
            }
        }
        if (t.owner != c.player.id || t.playing || !allReady) {
            // Chưa đủ người sẵn sàng
            c.send(97, new Out().b(t.room).b(t.number).b(8).u("Ch\u01b0a \u0111\u1ee7 ng\u01b0\u1eddi s\u1eb5n s\u00e0ng").bytes());
            return;
        }
        t.playing = true;
        t.inRound.clear();
        for (StandInServer.Client s : t.seats) {
            if (s != null) {
                t.inRound.add(s);
            }
        }
        event(t, null, new Out().b(6).u("C\u01b0\u1ee3c " + t.bet + " - " + t.inRound.size() + " ng\u01b0\u1eddi")); // Cược n - k người
        later(world, ROUND_MS, new Runnable() {
            public void run() {
                if (t.playing) {
                    end(world, t);
                }
            }
        });
    }

    /**
     * The end of a round: each player still seated draws a card (1-13) and the highest wins; every
     * other player of the round, including those who left, pays the bet (as far as their money goes).
     */
    private static void end(World world, Table t) {
        t.playing = false;
        StandInServer.Client winner = null;
        int best = -1;
        StringBuilder cards = new StringBuilder();
        for (StandInServer.Client s : t.inRound) {
            if (seatOf(t, s) >= 0 && s.player != null) {
                int card = 1 + random.nextInt(13);
                cards.append(cards.length() > 0 ? ", " : "").append(s.player.name).append(' ').append(card);
                if (card > best) {
                    best = card;
                    winner = s;
                }
            }
        }
        Map<StandInServer.Client, Integer> gain = new HashMap<StandInServer.Client, Integer>();
        int pot = 0;
        for (StandInServer.Client s : t.inRound) {
            if (s != winner && s.player != null) {
                int pay = Math.min(t.bet, s.player.money);
                s.player.money -= pay;
                pot += pay;
                gain.put(s, -pay);
            }
        }
        String text;
        if (winner != null) {
            winner.player.money += pot;
            gain.put(winner, pot);
            text = winner.player.name + " th\u1eafng (" + cards + ")"; // thắng
        } else {
            text = "";
        }
        // Only the players still at the table are listed: the client shows each over its seat.
        List<StandInServer.Client> shown = new ArrayList<StandInServer.Client>();
        for (StandInServer.Client s : gain.keySet()) {
            if (seatOf(t, s) >= 0) {
                shown.add(s);
            }
        }
        Out o = new Out().b(7).u(text).b(shown.size());
        for (StandInServer.Client s : shown) {
            o.i(s.player.id).i(gain.get(s)).i(s.player.money);
        }
        for (int i = 0; i < SEATS; i++) {
            t.ready[i] = false;
        }
        event(t, null, o);
        t.inRound.clear();
    }
}
