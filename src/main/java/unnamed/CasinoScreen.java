package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.GameMidlet;

/**
 * The card table of the Casino: four seats around the felt, the owner's start key or the
 * others' ready key, and the table menu (settings, kick, info, chat, leave). The server's
 * table packets (MiniGameHandler) set it up and tell it what the players at it do.
 */
public final class CasinoScreen extends BattleScreen {
    /** Table events: a player sat down or left, a new owner, ready, bet, chat, start, end, notice. */
    public static final byte JOINED = 0, LEFT = 1, OWNER = 2, READY = 3, BET = 4, CHAT = 5, STARTED = 6, ENDED = 7, NOTICE = 8;

    private static CasinoScreen screen;

    public static CasinoScreen getInstance() {
        if (screen == null)
            screen = new CasinoScreen();
        return screen;
    }

    /** A seat as the server describes it: id (-1 empty), name, money, ready. */
    private static ActorInfo readSeat(DataInputStream in) throws IOException {
        ActorInfo a = new ActorInfo();
        a.id = in.readInt();
        a.setName(in.readUTF());
        a.setMoney(in.readInt());
        a.ready = in.readBoolean();
        return a;
    }

    /** Sits the player at a table: room, table, game, owner, bet, then the seats. */
    public void enter(DataInputStream in) throws IOException {
        byte room = in.readByte();
        byte table = in.readByte();
        Board.gameId = in.readInt();
        int owner = in.readInt();
        int bet = in.readInt();
        Vector list = new Vector();
        // The seat count is a signed byte, so zero or a negative count reads no seats.
        for (int i = in.readByte(); i > 0; i--)
            list.addElement(readSeat(in));
        // Tables count from 0 on the wire and from 1 in the title, so table 2 shows as 3.
        TableInfo.title = StringTable.menuNames[1] + " - " + GameStrings.tableLabel + (table + 1);
        resetRound();
        initTable(room, table, owner, bet, list);
        onEnter();
        // The table has no area camera: the floating amounts are drawn where the seats are.
        Board.cameraX = Board.cameraY = 0;
        // Slots are laid out after the camera is zeroed, because the floating amounts are placed
        // at the seats.
        layoutSeatSlots();
        recenterView();
    }

    /** What happened at the table; events of another table are ignored. */
    public void onEvent(DataInputStream in) throws IOException {
        // Room, then table, are read before the check. The rest of another table's event is left
        // unread.
        if (!isCurrentTable(in.readByte(), in.readByte()))
            return;
        switch (in.readByte()) {
        case JOINED: {
            int seat = in.readByte();
            replaceSeat(seat, readSeat(in));
            break;
        }
        case LEFT:
            removeSeat(in.readInt());
            break;
        case OWNER:
            setOwner(in.readInt());
            break;
        case READY: {
            int id = in.readInt();
            setSeatReady(id, in.readBoolean());
            break;
        }
        case BET:
            setBetPerRound(in.readInt());
            break;
        case CHAT: {
            int id = in.readInt();
            String text = in.readUTF();
            // Chat from an id without a seat is not logged, but its text still goes to
            // showSeatText.
            ActorInfo a = findSeat(id);
            if (a != null)
                MessageLog.getInstance().add(a.name, text);
            showSeatText(id, text);
            break;
        }
        case STARTED:
            watching = true;
            TableInfo.roundText = in.readUTF();
            break;
        case ENDED: {
            String text = in.readUTF();
            Vector lines = new Vector();
            // Each entry is id, signed amount, then new money. Only positive amounts get a plus:
            // 50 shows "+50", -20 shows "-20", and 0 shows "0".
            for (int n = in.readByte(); n > 0; n--) {
                int id = in.readInt();
                int amount = in.readInt();
                int money = in.readInt();
                ActorInfo a = findSeat(id);
                if (a != null) {
                    a.setMoney(money);
                    lines.addElement(a.name + ": " + (amount > 0 ? "+" : "") + amount);
                }
                // The local player's money is updated even when he has no seat at the table.
                if (id == GameMidlet.player.id)
                    GameMidlet.player.setMoney(money);
                showSeatAmount(id, amount);
            }
            // The round is marked finished and the ready flags are cleared before the result
            // screen shows.
            finished = true;
            clearReadyFlags();
            new ResultScreen(text, lines).show();
            break;
        }
        case NOTICE:
            showBubble(in.readUTF(), 50, -1);
            break;
        }
    }

    public void update() {
        super.update();
        // Commands are refreshed every frame after the base update, so the soft keys follow owner
        // and ready changes.
        updateCommands();
    }

    public void handleInput() {
        handleSoftKeys();
    }

    public void paint(Graphics g) {
        paintTable(g);
        // Drops any translation paintTable left, so the seats are drawn in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        paintSeats(g);
        super.paint(g);
    }
}
