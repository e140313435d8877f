package standin;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Emotes, poses and actions between players. Requests: 116 emote (byte code), 117 pose
 * (byte code), 118 action (int target id, int code; 101 is a kiss). Packets: 115 emote and 116
 * pose (int player id, byte code) to everyone in the sender's area; 117 action (int from id,
 * int target id, int code) to everyone in the target's area; 118 pair (int player id, int group
 * id) for both players once two have kissed each other, the group being the smaller id.
 */
final class Emotes {
    static final int KISS = 101;

    private Emotes() {
    }

    /** An emote or pose of the sender, shown to the whole area (the sender too). */
    static void show(StandInServer.Client from, World world, int packet, byte code) {
        byte[] shown = new Out().i(from.player.id).b(code).bytes();
        for (StandInServer.Client c : world.clientsIn(from.player.area)) {
            c.send(packet, shown);
        }
    }

    /** An action on another player: the target's area sees it; a kiss returned pairs the two. */
    static void action(StandInServer.Client from, World world, DataInputStream p) throws IOException {
        int targetId = p.readInt();
        int code = p.readInt();
        World.Player target = world.player(targetId);
        if (target == null || target.client == null) {
            StandInServer.log("action " + code + " on absent player " + targetId + ", ignored");
            return;
        }
        byte[] done = new Out().i(from.player.id).i(targetId).i(code).bytes();
        for (StandInServer.Client c : world.clientsIn(target.area)) {
            c.send(117, done);
        }
        if (code != KISS) {
            return;
        }
        world.kisses.add(from.player.id + ">" + targetId);
        if (world.kisses.contains(targetId + ">" + from.player.id)) {
            int group = Math.min(from.player.id, targetId);
            byte[] fromPaired = new Out().i(from.player.id).i(group).bytes();
            byte[] targetPaired = new Out().i(targetId).i(group).bytes();
            from.send(118, fromPaired);
            from.send(118, targetPaired);
            if (target.client != from) {
                target.client.send(118, fromPaired);
                target.client.send(118, targetPaired);
            }
        }
    }
}
