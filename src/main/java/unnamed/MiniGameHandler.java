package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.MainCanvas;
import main.GameMidlet;

/**
 * The server packets of the mini-games: fishing (90-94, 98), the card table (95-97). The lucky
 * wheel's answer is packet -64 of ServerMessageHandler.
 */
public final class MiniGameHandler {
    /** Fishing: a player holds the rod (int id, byte pose); a fish bites (int id, int fish, short ms, byte n, n PNG prompts as short length + bytes); the catch or the miss (int id, int item or -1); the turn is over (int id); the answer to a new round (boolean ok, text). */
    public static final int ROD = 90, BITE = 91, CATCH = 92, TURN_OVER = 93, ROUND = 94;
    /** Card table: the tables of a room; the table the player sits at; an event of that table. */
    public static final int TABLES = 95, TABLE = 96, TABLE_EVENT = 97;
    /** An animated item's definition: short id, byte kind, its frames (frame, x and y offsets), then the sprite frames it draws. */
    public static final int PARTS = 98;

    /**
     * Each case reads its fields in the order the packet holds them; one misread field shifts
     * every read after it.
     */
    public static void handle(PacketReader reader) throws IOException {
        DataInputStream in = reader.getInput();
        switch (reader.type) {
        case ROD: {
            int id = in.readInt();
            // The pose byte is read only for a known player. Nothing follows it, so leaving it
            // unread loses nothing.
            ActorInfo a = Board.findActor(id);
            if (a != null)
                a.status = in.readByte();
            PlayScreen.getInstance().onRod(id);
            break;
        }
        case BITE: {
            int id = in.readInt();
            int fish = in.readInt();
            short ms = in.readShort();
            // A count byte, then each prompt as a short length followed by its bytes.
            byte[][] prompts = new byte[in.readByte()][];
            for (int i = 0; i < prompts.length; i++) {
                prompts[i] = new byte[in.readShort()];
                in.readFully(prompts[i]);
            }
            PlayScreen.getInstance().startAttack(id, fish, ms, prompts);
            break;
        }
        case CATCH: {
            int id = in.readInt();
            // Arguments run left to right, so the item (-1 for a miss) is read after the id, as in
            // the packet.
            PlayScreen.getInstance().endTurn(id, in.readInt());
            break;
        }
        case TURN_OVER:
            PlayScreen.getInstance().removeRope(in.readInt());
            break;
        case ROUND: {
            boolean ok = in.readBoolean();
            PlayScreen.getInstance().onResult(ok, in.readUTF());
            break;
        }
        case TABLES:
            showTables(in);
            break;
        case TABLE:
            CasinoScreen.getInstance().enter(in);
            break;
        case TABLE_EVENT:
            // Without BattleScreen.instance the event is dropped unread.
            if (BattleScreen.instance != null)
                CasinoScreen.getInstance().onEvent(in);
            break;
        case PARTS:
            readParts(in);
            break;
        }
    }

    /** The room's tables as a menu over the area: a pick takes a seat, asking a locked table's password first. */
    private static void showTables(DataInputStream in) throws IOException {
        // These locals and the ones below are final because the anonymous actions capture them.
        final byte room = in.readByte();
        String notice = in.readUTF();
        Vector items = new Vector();
        // A count byte, then four fields for each table: number, seated, seats, locked flag.
        for (int n = in.readByte(); n > 0; n--) {
            final byte table = in.readByte();
            int seated = in.readByte();
            int seats = in.readByte();
            final boolean locked = in.readBoolean();
            // The entry's place in the menu. It is stored on choice, so the menu reopens on the
            // last table chosen.
            final int index = items.size();
            // Tables are shown one-based: table 0 is labelled 1.
            items.addElement(new MenuItem(GameStrings.tableLabel + (table + 1) + " (" + seated + "/" + seats + ")" + (locked ? GameStrings.lockedMark : ""), new Action() {
                public void execute() {
                    TableInfo.tableIndex = index;
                    if (!locked) {
                        TableService.getInstance().join(room, table, "");
                        return;
                    }
                    MainCanvas.dialog.showMessageWithAction(GameStrings.passwordLabel, new Action() {
                        public void execute() {
                            // The password is read from the dialog's box when its action runs, not
                            // when the menu is built.
                            TableService.getInstance().join(room, table, MainCanvas.dialog.box.getText());
                        }
                    }, 3);
                }
            }));
        }
        items.addElement(MainCanvas.backItem);
        // onEnter runs only when the game is not already the main screen.
        if (MainCanvas.mainScreen != Game.getInstance())
            Game.getInstance().onEnter();
        MainCanvas.hideWaiting();
        // Opens on TableInfo.tableIndex, the table picked last time.
        MainCanvas.menu.show(StringTable.menuNames[1], items, TableInfo.tableIndex, false);
        if (notice.length() > 0)
            MainCanvas.showNotice(notice);
    }

    private static void readParts(DataInputStream in) throws IOException {
        Monster m = new Monster();
        m.id = in.readShort();
        m.kind = in.readByte();
        m.frameIndex = -1;
        // n entries of three shorts each: sprite frame, x offset and y offset.
        int n = in.readByte();
        m.frameIds = new short[n];
        m.offsetX = new short[n];
        m.offsetY = new short[n];
        for (int i = 0; i < n; i++) {
            m.frameIds[i] = in.readShort();
            m.offsetX[i] = in.readShort();
            m.offsetY[i] = in.readShort();
        }
        for (int k = in.readByte(); k > 0; k--) {
            int index = in.readShort();
            // Grows the shared frame table just enough for this index; any skipped slots stay
            // null.
            if (index >= ItemFactory.frames.length) {
                SpriteFrame[] grown = new SpriteFrame[index + 1];
                System.arraycopy(ItemFactory.frames, 0, grown, 0, ItemFactory.frames.length);
                ItemFactory.frames = grown;
            }
            SpriteFrame f = new SpriteFrame();
            f.x = in.readShort();
            f.y = in.readShort();
            f.width = in.readShort();
            f.height = in.readShort();
            // A later packet with the same index replaces this frame.
            ItemFactory.frames[index] = f;
        }
        // Keyed by the id as a string, so a repeated id replaces the earlier definition.
        ItemFactory.itemTemplates.put("" + m.id, m);
    }
}
