/*
 * On a new thread, calls SubMenuAction.waitUntilCount for codes 124 and then 123 with the member
 * count. It then sends slot action 124 for each member that needs care and 123 for each that needs
 * cleaning, and reports whether anything was sent.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

/**
 * execute starts run() on a new thread, so the blocking waits below never run on the caller's
 * thread.
 */
final class CollectAllTask implements Runnable, Action {
    private static boolean running = false;

    @Override
    public final void execute() {
        new Thread(this).start();
    }

    @Override
    public final void run() {
        final Vector members = GameState.members;
        final int count = members.size();
        // Both waits finish before the first message appears and before any action is sent; count
        // is read once, so the loop visits only the members present at that moment.
        SubMenuAction.waitUntilCount(124, count);
        SubMenuAction.waitUntilCount(123, count);

        boolean sent = false;
        MainCanvas.showMessage(GameText.collectMessages[0]);

        int ownerId = GameState.ownerId;
        for (int i = 0; i < count; ++i) {
            Member m = (Member) members.elementAt(i);
            // A member with both flags gets two actions, 124 then 123, each using its position i
            // as the slot.
            if (m.needsCare) {
                GameServer.getInstance().sendSlotAction(ownerId, i, 124);
                sent = true;
            }
            if (m.needsCleaning) {
                GameServer.getInstance().sendSlotAction(ownerId, i, 123);
                sent = true;
            }
        }

        // sent picks the closing message: entry 3 if at least one action went out, entry 4
        // otherwise.
        if (sent) {
            MainCanvas.showMessage(GameText.collectMessages[3]);
        } else {
            MainCanvas.showMessage(GameText.collectMessages[4]);
        }
    }
}
