package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The farms: each player's plots, pens, farm items and kitchen, and the farm shop. A
 * farm is made on the player's first farm request.
 *
 * Requests: 51 farm data (int data version): the catalog (121), the item counts (-85), then the farm
 * (120, reason 0).
 * 120 use (int owner, int index, int item): 100 harvests plot index; 111 to 114, 123 and 124 go on
 * plot index; 116 to 118 feed, 120 cleans and 121 heals the pen whose id is index. 121 plant (int
 * owner, int plot, int seed; -1 clears the plot). 122 cook (int recipe). 123 buy (short id, byte
 * quantity, byte mode: 1 money, 2 the second currency): a thing, an animal (into a free pen) or a
 * recipe (200 + its id).
 * Every change is answered with -85 (the item counts) and 120 (reason 1); a purchase also with -33
 * (the money or second currency spent, kind 1 or 2). A refusal is a -9 message.
 */
final class Farm {
    static final int FARM = 120, CATALOG = 121;
    static final int COLUMNS = 20, ROWS = 15, PLOT_TILE = 37;
    static final int HARVEST = 100, YIELD = 3, RECIPE_BASE = 200;
    /** Minutes a crop takes to ripen by itself. */
    static final int GROW_MINUTES = 60;

    /** A thing of the catalog: id, name, kind, price, second-currency price. */
    private static final Object[][] THINGS = {
        { 1, "L\u00faa", 0, 5, 0 }, { 2, "Ng\u00f4", 0, 6, 0 }, { 3, "C\u00e0 r\u1ed1t", 0, 8, 0 },
        { 4, "C\u00e0 chua", 0, 10, 0 }, { 31, "H\u1ea1t v\u00e0ng", 0, 0, 5 },
        { 50, "G\u00e0", 0, 500, 0 }, { 51, "B\u00f2", 0, 20000, 0 }, { 52, "L\u1ee3n", 0, 3000, 0 },
        { 53, "Ch\u00f3", 0, 0, 0 }, { 54, "Th\u1ecf", 0, 800, 0 }, { 55, "D\u00ea", 0, 2500, 0 },
        { 56, "V\u1ecbt", 0, 1500, 0 },
        { 60, "g\u00e0", 1, 0, 0 }, { 61, "b\u00f2", 2, 0, 0 }, { 62, "v\u1ecbt", 1, 0, 0 },
        { 111, "Ph\u00e2n b\u00f3n", 0, 20, 0 }, { 112, "Ph\u00e2n b\u00f3n t\u1ed1t", 0, 50, 0 },
        { 113, "N\u01b0\u1edbc th\u1ea7n", 0, 30, 0 }, { 114, "Thu\u1ed1c tr\u1eeb s\u00e2u", 0, 30, 0 },
        { 116, "C\u1ecf kh\u00f4", 0, 5, 0 }, { 117, "Th\u00f3c", 0, 5, 0 }, { 118, "C\u00e1m", 0, 5, 0 },
        { 120, "Ch\u1ed5i", 0, 10, 0 }, { 121, "Thu\u1ed1c th\u00fa y", 0, 15, 0 },
        { 123, "Thu\u1ed1c di\u1ec7t c\u1ecf", 0, 10, 0 }, { 124, "N\u01b0\u1edbc t\u01b0\u1edbi", 0, 2, 0 },
        { 130, "B\u00e1nh ng\u00f4", 0, 0, 60 }, { 131, "Tr\u1ee9ng chi\u00ean", 0, 40, 0 },
        { 132, "S\u1eefa ng\u00f4", 0, 80, 0 },
    };
    /** What the shop sells beside the animals and recipes: tools (111 to 114 first), feed, seeds. */
    private static final int[] SOLD = { 111, 112, 113, 114, 116, 117, 118, 120, 121, 123, 124, 1, 2, 3, 4, 31 };
    /** A recipe: id, name, minutes, product, then ingredient and amount pairs. */
    private static final Object[][] RECIPES = {
        { 1, "B\u00e1nh ng\u00f4", 5, 130, new int[] { 2, 2, 60, 1 } },
        { 2, "Tr\u1ee9ng chi\u00ean", 2, 131, new int[] { 60, 2 } },
        { 3, "S\u1eefa ng\u00f4", 10, 132, new int[] { 61, 1, 2, 1 } },
    };
    /** An animal of the shop: id, level, stat, product (-1 none), output a feeding. */
    private static final int[][] LIVESTOCK = {
        { 50, 1, 10, 60, 1 }, { 51, 3, 40, 61, 2 }, { 52, 2, 30, -1, 0 }, { 54, 1, 8, -1, 0 }, { 56, 2, 12, 62, 1 },
    };
    /** The feed each kind of animal eats (kind 53 eats none). */
    private static final Map<Integer, Integer> FEED = new TreeMap<Integer, Integer>();

    static {
        FEED.put(50, 117);
        FEED.put(56, 117);
        FEED.put(51, 118);
        FEED.put(52, 118);
        FEED.put(55, 118);
        FEED.put(54, 116);
    }

    static final class Plot {
        final int row, col;
        int seed = -1, boost;
        long plantedAt;
        boolean dry, weeds;

        Plot(int row, int col) {
            this.row = row;
            this.col = col;
        }

        int growth(long now) {
            return seed == -1 ? 0 : (int) Math.min(100, boost + (now - plantedAt) * 100 / (GROW_MINUTES * 60000L));
        }

        /** 0 empty, 1 to 4 growing, 5 ripe. */
        int status(long now) {
            int g = growth(now);
            return seed == -1 ? 0 : g >= 100 ? 5 : 1 + g / 25;
        }
    }

    static final class Pen {
        final int id, x, y;
        int kind;
        boolean sick, dirty;

        Pen(int id, int x, int y, int kind) {
            this.id = id;
            this.x = x;
            this.y = y;
            this.kind = kind;
        }
    }

    /** One player's farm. */
    static final class Land {
        final List<Plot> plots = new ArrayList<Plot>();
        final List<Pen> pens = new ArrayList<Pen>();
        final Map<Integer, Integer> items = new TreeMap<Integer, Integer>();
        final List<Integer> recipes = new ArrayList<Integer>();
        int gold, cooking; // the recipe cooking, 0 for none
        long cookEnd;
        final long created = System.currentTimeMillis();

        /** A new farm: twelve plots (two ripe, two growing, dry or weedy), three animals and an empty pen. */
        Land(long now) {
            for (int i = 0; i < 12; i++) {
                plots.add(new Plot(2 + i / 6, 4 + i % 6));
            }
            for (int i = 0; i < 4; i++) {
                Plot p = plots.get(i);
                p.seed = 1 + i / 2;
                p.plantedAt = now;
                p.boost = i < 2 ? 100 : 40;
                p.dry = i == 2;
                p.weeds = i == 3;
            }
            int[] kinds = { 50, 51, 53, 0 };
            for (int i = 0; i < kinds.length; i++) {
                pens.add(new Pen(i, (4 + 2 * i) * 24, 7 * 24, kinds[i]));
            }
            pens.get(0).sick = true;
            pens.get(1).dirty = true;
            int[][] start = { { 111, 15 }, { 112, 15 }, { 117, 20 }, { 118, 20 }, { 120, 5 }, { 121, 5 },
                { 123, 15 }, { 124, 5 }, { 1, 10 }, { 2, 10 }, { 60, 3 }, { 61, 1 } };
            for (int[] s : start) {
                items.put(s[0], s[1]);
            }
            recipes.add(1);
            recipes.add(2);
        }

        int count(int id) {
            Integer n = items.get(id);
            return n == null ? 0 : n;
        }

        void add(int id, int n) {
            items.put(id, count(id) + n);
        }
    }

    private Farm() {
    }

    private static Object[] thing(int id) {
        for (Object[] t : THINGS) {
            if ((Integer) t[0] == id) {
                return t;
            }
        }
        return null;
    }

    private static Object[] recipe(int id) {
        for (Object[] r : RECIPES) {
            if ((Integer) r[0] == id) {
                return r;
            }
        }
        return null;
    }

    private static Land land(World.Player p) {
        if (p.farm == null) {
            p.farm = new Land(System.currentTimeMillis());
        }
        return p.farm;
    }

    /** Request 51: the catalog, then the farm. */
    static void data(StandInServer.Client c, DataInputStream in) throws IOException {
        if (in.available() >= 4) {
            in.readInt(); // the client's data version: the catalog is sent anyway
        }
        c.send(CATALOG, catalog());
        sendCounts(c);
        c.send(FARM, state(c.player, 0));
    }

    /** Request 120: an item used on a plot or a pen, or a harvest. */
    static void use(StandInServer.Client c, DataInputStream in) throws IOException {
        int owner = in.readInt(), index = in.readInt(), item = in.readInt();
        if (!own(c, owner)) {
            return;
        }
        Land land = land(c.player);
        long now = System.currentTimeMillis();
        if (item >= 116 && item <= 121) {
            Pen pen = null;
            for (Pen p : land.pens) {
                pen = p.id == index ? p : pen;
            }
            if (pen == null || pen.kind == 0) {
                changed(c);
                return;
            }
            Integer feed = FEED.get(pen.kind);
            boolean fits = item == 120 ? pen.dirty : item == 121 ? pen.sick : feed != null && feed == item;
            if (fits && take(c, land, item)) {
                if (item == 120) {
                    pen.dirty = false;
                } else if (item == 121) {
                    pen.sick = false;
                } else {
                    for (int[] a : LIVESTOCK) {
                        if (a[0] == pen.kind && a[3] != -1) {
                            land.add(a[3], a[4]);
                        }
                    }
                }
            }
            changed(c);
            return;
        }
        if (index < 0 || index >= land.plots.size()) {
            return;
        }
        Plot plot = land.plots.get(index);
        if (item == HARVEST) {
            if (plot.seed != -1 && plot.growth(now) >= 100) {
                land.add(plot.seed, YIELD);
                clear(plot);
            }
        } else if (plot.seed != -1) {
            boolean growing = plot.growth(now) < 100;
            boolean fits = item == 111 || item == 112 ? growing
                : item == 113 || item == 124 ? plot.dry : item == 114 || item == 123 ? plot.weeds : false;
            if (fits && take(c, land, item)) {
                if (item == 111 || item == 112) {
                    plot.boost += item == 111 ? 25 : 50;
                } else if (item == 113 || item == 124) {
                    plot.dry = false;
                } else {
                    plot.weeds = false;
                }
            }
        }
        changed(c);
    }

    /** Request 121: a seed planted on a plot (one seed from the player's items), or the plot cleared. */
    static void plant(StandInServer.Client c, DataInputStream in) throws IOException {
        int owner = in.readInt(), index = in.readInt(), seed = in.readInt();
        if (!own(c, owner)) {
            return;
        }
        Land land = land(c.player);
        if (index < 0 || index >= land.plots.size()) {
            return;
        }
        Plot plot = land.plots.get(index);
        if (seed == -1) {
            clear(plot);
        } else if (plot.seed == -1 && seed > 0 && seed < 50 && take(c, land, seed)) {
            plot.seed = seed;
            plot.plantedAt = System.currentTimeMillis();
            plot.dry = true;
        }
        changed(c);
    }

    /** Request 122: a dish cooked from the ingredients held; one at a time. */
    static void cook(StandInServer.Client c, DataInputStream in) throws IOException {
        Land land = land(c.player);
        Object[] r = recipe(in.readInt());
        if (r == null || !land.recipes.contains((Integer) r[0])) {
            refuse(c, "Ch\u01b0a bi\u1ebft m\u00f3n n\u00e0y"); // Chưa biết món này
            return;
        }
        finishCooking(land, System.currentTimeMillis());
        if (land.cooking != 0) {
            refuse(c, "B\u1ebfp \u0111ang n\u1ea5u"); // Bếp đang nấu
            return;
        }
        int[] needs = (int[]) r[4];
        for (int i = 0; i < needs.length; i += 2) {
            if (land.count(needs[i]) < needs[i + 1]) {
                refuse(c, "Kh\u00f4ng \u0111\u1ee7 nguy\u00ean li\u1ec7u"); // Không đủ nguyên liệu
                return;
            }
        }
        for (int i = 0; i < needs.length; i += 2) {
            land.add(needs[i], -needs[i + 1]);
        }
        land.cooking = (Integer) r[0];
        land.cookEnd = System.currentTimeMillis() + (Integer) r[2] * 60000L;
        changed(c);
    }

    /** Request 123: a purchase paid in money (mode 1) or in the second currency (mode 2). */
    static void buy(StandInServer.Client c, DataInputStream in) throws IOException {
        int id = in.readShort(), qty = in.readByte(), mode = in.readByte();
        Land land = land(c.player);
        Object[] t = thing(id);
        Object[] r = recipe(id - RECIPE_BASE);
        int unit;
        if (r != null) {
            unit = mode == 1 ? (Integer) r[2] * 100 : 0;
        } else if (t != null) {
            unit = (Integer) t[mode == 1 ? 3 : 4];
        } else {
            unit = 0;
        }
        if (qty <= 0 || unit <= 0) {
            refuse(c, "Kh\u00f4ng b\u00e1n v\u1eadt ph\u1ea9m n\u00e0y"); // Không bán vật phẩm này
            return;
        }
        int cost = unit * qty;
        if ((mode == 1 ? c.player.money : land.gold) < cost) {
            refuse(c, "Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n"); // Không đủ tiền
            return;
        }
        Pen free = null;
        if (id >= 50 && id <= 56) {
            for (Pen p : land.pens) {
                free = free == null && p.kind == 0 ? p : free;
            }
            if (free == null) {
                refuse(c, "Chu\u1ed3ng \u0111\u00e3 \u0111\u1ea7y"); // Chuồng đã đầy
                return;
            }
            free.kind = id;
        } else if (r != null) {
            if (land.recipes.contains((Integer) r[0])) {
                refuse(c, "\u0110\u00e3 bi\u1ebft m\u00f3n n\u00e0y"); // Đã biết món này
                return;
            }
            land.recipes.add((Integer) r[0]);
        } else {
            land.add(id, qty);
        }
        if (mode == 1) {
            c.player.money -= cost;
        } else {
            land.gold -= cost;
        }
        c.send(-33, new Out().i(-cost).b(mode == 1 ? 1 : 2).bytes());
        changed(c);
    }

    private static boolean own(StandInServer.Client c, int owner) {
        if (owner != c.player.id) {
            refuse(c, "Kh\u00f4ng ph\u1ea3i n\u00f4ng tr\u1ea1i c\u1ee7a b\u1ea1n"); // Không phải nông trại của bạn
            return false;
        }
        return true;
    }

    /** Takes one of the item; a refusal when none is held. */
    private static boolean take(StandInServer.Client c, Land land, int item) {
        if (land.count(item) <= 0) {
            refuse(c, "Kh\u00f4ng \u0111\u1ee7 " + thing(item)[1]); // Không đủ <item>
            return false;
        }
        land.add(item, -1);
        return true;
    }

    private static void clear(Plot plot) {
        plot.seed = -1;
        plot.boost = 0;
        plot.dry = plot.weeds = false;
    }

    private static void refuse(StandInServer.Client c, String text) {
        c.send(-9, new Out().u(text).bytes());
    }

    private static void finishCooking(Land land, long now) {
        if (land.cooking != 0 && now >= land.cookEnd) {
            land.add((Integer) recipe(land.cooking)[3], 1);
            land.cooking = 0;
        }
    }

    /** The item counts (-85) and the farm (120, reason 1) after a change. */
    private static void changed(StandInServer.Client c) {
        sendCounts(c);
        c.send(FARM, state(c.player, 1));
    }

    private static void sendCounts(StandInServer.Client c) {
        Land land = land(c.player);
        Out counts = new Out().i(c.player.id).b(land.items.size());
        for (Map.Entry<Integer, Integer> e : land.items.entrySet()) {
            counts.b(0).s(e.getKey()).s(e.getValue());
        }
        c.send(-85, counts.bytes());
    }

    /** The farm packet (GameState.read). */
    static byte[] state(World.Player player, int reason) {
        Land land = land(player);
        long now = System.currentTimeMillis();
        finishCooking(land, now);
        byte[] tiles = new byte[COLUMNS * ROWS];
        for (Plot p : land.plots) {
            tiles[p.row * COLUMNS + p.col] = (byte) (PLOT_TILE + p.status(now));
        }
        Out o = new Out().i(player.id).b(reason).b(COLUMNS).b(ROWS).raw(tiles).b(land.plots.size());
        for (Plot p : land.plots) {
            o.b(p.row).b(p.col).s(p.seed).b(p.status(now)).b(p.growth(now)).z(p.growth(now) >= 100 && p.seed != -1).z(p.dry).z(p.weeds);
        }
        o.b(land.pens.size());
        for (Pen p : land.pens) {
            o.b(p.id).s(p.x).s(p.y).b(p.kind).z(p.kind != 0).z(p.sick).z(p.dirty);
        }
        Map<Integer, Integer> held = new LinkedHashMap<Integer, Integer>(land.items);
        for (int id : SOLD) {
            if (id < 50 && !held.containsKey(id)) {
                held.put(id, 0); // every seed, so that the seed lists show it
            }
        }
        o.s(held.size());
        for (Map.Entry<Integer, Integer> e : held.entrySet()) {
            o.s(e.getKey()).s(e.getValue());
        }
        o.s(land.recipes.size());
        for (int r : land.recipes) {
            o.s(r);
        }
        int left = land.cooking == 0 ? 0 : (int) ((land.cookEnd - now + 999) / 1000);
        o.s(land.cooking).i(left).s((int) Math.min(10, (now - land.created) / 600000));
        return o.bytes();
    }

    /** The catalog packet (Catalog.read). */
    static byte[] catalog() {
        Out o = new Out().s(THINGS.length);
        for (Object[] t : THINGS) {
            o.s((Integer) t[0]).u((String) t[1]).b((Integer) t[2]).i((Integer) t[3]).i((Integer) t[4]).s((Integer) t[0]);
        }
        o.b(RECIPES.length);
        for (Object[] r : RECIPES) {
            int[] needs = (int[]) r[4];
            o.s((Integer) r[0]).u((String) r[1]).b((Integer) r[2]).s((Integer) r[3]).b(needs.length / 2);
            for (int i = 0; i < needs.length; i += 2) {
                o.s(needs[i]).b(needs[i + 1]);
            }
        }
        o.b(LIVESTOCK.length);
        for (int[] a : LIVESTOCK) {
            Object[] t = thing(a[0]);
            // Nuôi để lấy sản phẩm
            o.s(a[0]).u((String) t[1]).b(a[1]).i((Integer) t[3]).i((Integer) t[4]).u("Nu\u00f4i \u0111\u1ec3 l\u1ea5y s\u1ea3n ph\u1ea9m").s(a[2]).s(a[3]).s(a[4]);
        }
        o.b(RECIPES.length);
        for (Object[] r : RECIPES) {
            // Công thức nấu <name>
            o.s(RECIPE_BASE + (Integer) r[0]).u((String) r[1]).b(1).i((Integer) r[2] * 100).i(0)
                .u("C\u00f4ng th\u1ee9c n\u1ea5u " + r[1]).s(0).s((Integer) r[3]).s(1);
        }
        o.b(SOLD.length);
        for (int id : SOLD) {
            o.s(id);
        }
        return o.bytes();
    }
}
