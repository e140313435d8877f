/*
 * Stand-in (not the real server): the NPCs of the areas, the offers (links) and the ranking,
 * for the client's travel and NPC menus. NPCs stand in the areas' -99 lists; picking one
 * (requests 111 and 108 with its id, or 112 with its code) gets its words as a -9 message,
 * computed from the NPC and the player; a "Quay số" NPC hands the wheel's ticket instead.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Npcs {
    /** Request 108 with this id: the player's balance. */
    static final int BALANCE_REQUEST = 2100000000;
    /** Server packet of the offers: b n; n x {u label; i requestId; u url; u smsNumber; u smsText}. */
    static final int OFFERS = 110;

    static final class Npc {
        final int id;
        final String name;
        final int area;
        final int x;
        final int y;
        final int code; // the number of request 112 that calls it, or -1

        Npc(int id, String name, int area, int x, int y, int code) {
            this.id = id;
            this.name = name;
            this.area = area;
            this.x = x;
            this.y = y;
            this.code = code;
        }
    }

    /** The NPCs the client's menus name, in the areas the names fit (1 Khu Quay Số, 14 Khu Cá Rô, 110 the farm zone). */
    static final Npc[] ALL = {
        new Npc(2000000212, "Quay s\u1ed1", 1, 168, 48, -1),            // Quay số
        new Npc(2000000361, "Quay s\u1ed1", 1, 216, 48, -1),            // Quay số
        new Npc(2000000297, "V\u00e9 s\u1ed1", 1, 264, 48, -1),         // Vé số
        new Npc(2000000450, "V\u00e9 s\u1ed1", 1, 312, 48, -1),         // Vé số
        new Npc(2000000423, "Npc B\u00f3ng \u0110\u00eam", 1, 360, 48, -1), // Npc Bóng Đêm
        new Npc(2000000147, "Nhi\u1ec7m v\u1ee5", 1, 120, 48, -1),      // Nhiệm vụ
        new Npc(2000000251, "L\u00e1i bu\u00f4n c\u00e1", 14, 120, 96, 4), // Lái buôn cá
        new Npc(2000000531, "L\u00e1i bu\u00f4n n\u00f4ng tr\u1ea1i", 110, 120, 96, -1), // Lái buôn nông trại
    };

    static Npc find(int id) {
        for (Npc n : ALL) {
            if (n.id == id) {
                return n;
            }
        }
        return null;
    }

    static int countIn(int area) {
        int count = 0;
        for (Npc n : ALL) {
            if (n.area == area) {
                count++;
            }
        }
        return count;
    }

    /** The area's NPCs as -99 entries (no items, full health). */
    static void writeIn(Out o, int area) {
        for (Npc n : ALL) {
            if (n.area == area) {
                o.i(n.id).u(n.name).b(0).s(n.x).s(n.y).b(0).b(0).s(World.START_HEALTH).b(0);
            }
        }
    }

    /** Request 111 (or 108 with an NPC's id): the NPC speaks to the player. */
    static void select(StandInServer.Client c, int id) {
        Npc n = find(id);
        if (n == null) {
            // Không có NPC này
            c.send(-9, new Out().u("Kh\u00f4ng c\u00f3 NPC n\u00e0y (" + id + ")").bytes());
            return;
        }
        if (n.name.equals(ALL[0].name)) {
            MiniGames.ticket(c);
            return;
        }
        // <NPC>: Chào <player>! Bạn đang có <money> xu.
        c.send(-9, new Out().u(n.name + ": Ch\u00e0o " + c.player.name + "! B\u1ea1n \u0111ang c\u00f3 " + c.player.money + " xu.").bytes());
    }

    /** Request 112: the NPC of that code. */
    static void code(StandInServer.Client c, int code) {
        for (Npc n : ALL) {
            if (n.code == code) {
                select(c, n.id);
                return;
            }
        }
        StandInServer.log("request 112 with unknown code " + code);
    }

    /** Request 108: an NPC's id, or the balance request of the offers. */
    static void request(StandInServer.Client c, int id) {
        if (id == BALANCE_REQUEST) {
            // Tài khoản của <name>: <money> xu
            c.send(-9, new Out().u("T\u00e0i kho\u1ea3n c\u1ee7a " + c.player.name + ": " + c.player.money + " xu").bytes());
        } else if (find(id) != null) {
            select(c, id);
        } else {
            StandInServer.log("request 108 with id " + id + " not handled");
        }
    }

    /** Request 114: the offers, made for this player (SMS text with the name, the hotline, the balance). */
    static void offers(StandInServer.Client c) {
        String phone = World.HOTLINE.replace(" ", "");
        Out o = new Out().b(3);
        o.u("N\u1ea1p xu qua SMS").i(-1).u("").u(phone).u("NAP " + c.player.name); // Nạp xu qua SMS
        o.u("Hotline").i(-1).u("tel:" + phone).u("").u("");
        o.u("Xem t\u00e0i kho\u1ea3n").i(BALANCE_REQUEST).u("").u("").u(""); // Xem tài khoản
        c.send(OFFERS, o.bytes());
    }

    /** Request 113: the ten richest players as a -81 list (type 0 rows: item, name, money). */
    static void rank(StandInServer.Client c, World world) {
        List<World.Player> all = new ArrayList<World.Player>(world.players());
        Collections.sort(all, new Comparator<World.Player>() {
            public int compare(World.Player a, World.Player b) {
                return b.money - a.money;
            }
        });
        int n = Math.min(10, all.size());
        Out o = new Out().u("rank").u("X\u1ebfp h\u1ea1ng").i(0).b(0).b(0).s(n); // Xếp hạng
        for (int i = 0; i < n; i++) {
            o.s(0).u((i + 1) + ". " + all.get(i).name).u(all.get(i).money + " xu");
        }
        c.send(-81, o.b(0).bytes());
    }
}
