/*
 * Decodes binary server packets and applies them to the game's screens and shared static state.
 * handlePacket first switches on the packet type and reads each payload field by field from the
 * reader's input stream, in exactly the order the server writes it. It passes the decoded values
 * to Game, MainCanvas, ItemFactory and the other singletons. A packet whose case ends with break,
 * whose type matches no case, or whose decoding throws is then forwarded to activeState, the
 * listener currently set, if there is one. Otherwise a second switch handles a few types, among
 * them the login profile (-4). Static helpers decode the actor, reward and slot lists that several
 * packet types embed, and one lazily created instance holds the activeState routing field.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.MainCanvas;
import main.GameMidlet;

/**
 * Extends BaseScreen and is also a PacketListener, so it can act as the top-level receiver while
 * passing leftover packets on to another listener through activeState.
 */
public final class ServerMessageHandler
extends BaseScreen
implements PacketListener {
    /**
     * Decoder for the -59 packet only; it is created once in the constructor and reused for every
     * such packet.
     */
    private WorldDataLoader worldHandler;
    /**
     * Lazily created shared instance; the -1 packet reads and writes activeState through this
     * object rather than through this.
     */
    private static ServerMessageHandler instance;
    /**
     * Listener that receives every packet the first switch does not finish with a return. When it
     * is null, the second switch handles the packet instead. The -1 packet's case 10 sets it to
     * the shop screen, and the 50 packet is decoded only while it is the shop, craft or bank
     * screen.
     */
    public PacketListener activeState;

    /**
     * Creates the handler on the first call and returns that same object on every later call.
     */
    public static ServerMessageHandler getInstance() {
        if (instance == null) {
            instance = new ServerMessageHandler();
        }
        return instance;
    }

    public ServerMessageHandler() {
        this.worldHandler = new WorldDataLoader();
    }

    public final void showHome() {
        MainCanvas.showMessage(GameStrings.homeMessage);
    }

    /**
     * Tears down the session after the connection is reset. Dialogs are cleared first, so the
     * reset text shown next is not removed with them. GameMidlet.state is set to 8 before that
     * text is shown, and the per-session chat, player state, mail, pending session operation and
     * catalog are dropped afterwards.
     */
    public final void resetGame() {
        MainCanvas.clearDialogs();
        GameMidlet.state = 8;
        // On the login screen a plain message is enough; from any other screen a screen carrying a
        // Navigator is shown together with the reset text.
        if (MainCanvas.currentScreen != LoginScreen.instance) {
            MainCanvas.showScreen(GameStrings.resetMessage, new Navigator());
        } else {
            MainCanvas.showMessage(GameStrings.resetMessage);
        }
        MainCanvas.settings.active = false;
        Chat.current = null;
        PlayerState.current = null;
        MailScreen.instance.clear();
        // A pending session operation exists only sometimes, so it is cancelled only when present.
        if (Session.getInstance().pending != null) {
            Session.getInstance().pending.cancel();
        }
        Catalog.reset();
    }

    /**
     * Every read advances the shared stream, so each case must read fields in the server's exact
     * order and width. Skipping even a discarded field, such as the unnamed shorts read here,
     * would shift all later values. An exception thrown inside the first switch is printed and
     * does not stop processing: control falls out of the catch into the forwarding step, so
     * activeState still sees the packet with whatever input is left.
     */
    public final void handlePacket(PacketReader reader) {
        try {
            switch (reader.type) {
                // Reads a mode and an actor count, then one record per actor: id, name, a list of
                // item ids, x and y, kind, mood, health, and a list of tag strings. The count is a
                // signed byte, so a value the server sends above 127 reads as negative and the
                // loop does not run at all.
                case -99: {
                    short rewardCount;
                    byte mode = reader.getInput().readByte();
                    byte count = reader.getInput().readByte();
                    Vector actors = new Vector();
                    for (int i = 0; i < count; ++i) {
                        ActorInfo actor = new ActorInfo();
                        actor.id = reader.getInput().readInt();
                        actor.setName(reader.getInput().readUTF());
                        byte itemCount = reader.getInput().readByte();
                        for (int j = 0; j < itemCount; ++j) {
                            ItemSlot item = new ItemSlot(reader.getInput().readShort());
                            actor.addItem(item);
                        }
                        actor.x = reader.getInput().readShort();
                        actor.y = reader.getInput().readShort();
                        actor.kind = reader.getInput().readByte();
                        // Mood is stored as 100 minus the byte sent, so a wire value of 30 becomes
                        // mood 70; the -70 packet and readActorList use the same inversion.
                        actor.mood = (byte)(100 - reader.getInput().readByte());
                        actor.health = reader.getInput().readShort();
                        byte tagCount = reader.getInput().readByte();
                        actor.tags = new String[tagCount];
                        for (int j = 0; j < tagCount; ++j) {
                            actor.tags[j] = reader.getInput().readUTF();
                        }
                        actors.addElement(actor);
                    }
                    Vector drops = null;
                    Vector records = null;
                    // The reward count is only tested for being positive. When it is, the reward
                    // list and then the slot list follow, in that order. When it is zero or less,
                    // neither list is on the wire, and Game receives null for both.
                    if ((rewardCount = reader.getInput().readShort()) > 0) {
                        drops = ServerMessageHandler.readRewardList(reader);
                        records = ServerMessageHandler.readSlotList(reader);
                    }
                    // This ends with break rather than return, so after the list is shown the
                    // packet also goes through the activeState forwarding step.
                    Game.getInstance().showActorList(mode, actors, drops, records);
                    break;
                }
                // Item info query. An id of -1 means nothing else follows, so the method returns
                // before reading further.
                case 34: {
                    int id = reader.getInput().readInt();
                    if (id == -1) return;
                    String name = reader.getInput().readUTF();
                    int price = reader.getInput().readInt();
                    // A short between price and experience is read only to keep the following
                    // fields aligned.
                    reader.getInput().readShort();
                    int experience = reader.getInput().readInt();
                    int attack = reader.getInput().readInt();
                    int defense = reader.getInput().readInt();
                    int luck = reader.getInput().readInt();
                    int agility = reader.getInput().readInt();
                    // A throwaway ActorInfo converts the raw experience into a level and a
                    // percentage through setExperience. The message then reads as the name label
                    // and name, the price followed by "$", "Level: " with the level, "+", the
                    // percentage and "%", and the four labelled stats.
                    ActorInfo scratch = new ActorInfo();
                    scratch.setExperience(experience);
                    MainCanvas.showMessage(new StringBuffer().append(GameStrings.infoNameLabel).append(name).append(". ").append(GameStrings.infoPriceLabel).append(price).append("$. Level: ").append(scratch.level).append("+").append(scratch.levelPercent).append("%. ").append(GameStrings.attackLabel).append(": ").append(attack).append(". ").append(GameStrings.defenseLabel).append(": ").append(defense).append(". ").append(GameStrings.luckLabel).append(": ").append(luck).append(". ").append(GameStrings.agilityLabel).append(": ").append(agility).toString());
                    return;
                }
                // The whole rest of the payload is one item definition, passed to
                // ItemFactory.parseItems with true. Only the first parsed element is used, and it
                // is stored under its id as a decimal string, so id 42 is keyed "42".
                case -97: {
                    byte[] data = new byte[reader.getInput().available()];
                    reader.getInput().read(data);
                    ItemTemplate itemTemplate = (ItemTemplate)ItemFactory.parseItems(data, true).elementAt(0);
                    ItemFactory.itemTemplates.put(new StringBuffer().append("").append(itemTemplate.id).toString(), itemTemplate);
                    int i = 0;
                    // After the template table changes, update is called on each visible player of
                    // type 0 on the board. The type test comes before the cast, so only type-0
                    // entries are treated as ActorInfo.
                    while (i < Board.players.size()) {
                        ActorInfo actor;
                        Zoom player = (Zoom)Board.players.elementAt(i);
                        if (player.type == 0 && (actor = (ActorInfo)player).visible) {
                            actor.update();
                        }
                        ++i;
                    }
                    return;
                }
                // Reads an image id, a byte length and the image bytes, and stores the decoded
                // image in the segment table under the id as a decimal string. The -4 login packet
                // later replaces this table with an empty one, discarding entries received before
                // it.
                case -98: {
                    short id = reader.getInput().readShort();
                    byte[] data = new byte[reader.getInput().readShort()];
                    reader.getInput().read(data);
                    ItemFactory.segmentImages.put(new StringBuffer().append("").append(id).toString(), new ImageRegion(MathUtil.createImage(data)));
                    return;
                }
                // Same layout as the segment image packet, but the result goes to the icon image
                // table, which the -4 login packet also replaces with an empty one.
                case -80: {
                    short id = reader.getInput().readShort();
                    byte[] data = new byte[reader.getInput().readShort()];
                    reader.getInput().read(data);
                    ItemFactory.iconImages.put(new StringBuffer().append("").append(id).toString(), new ImageRegion(MathUtil.createImage(data)));
                    return;
                }
                case -96: {
                    // Game.getInstance is called before the static Game.reset, so the singleton
                    // exists by the time the reset runs; the menu panel's list and its count are
                    // then both cleared.
                    MainCanvas.clearDialogs();
                    Game.getInstance();
                    Game.reset();
                    MenuPanel.getInstance().clear();
                    MenuPanel.getInstance().count = 0;
                    return;
                }
                // One effect id byte, then every remaining byte of the payload as that effect's
                // data.
                case -94: {
                    byte id = reader.getInput().readByte();
                    byte[] data = new byte[reader.getInput().available()];
                    reader.getInput().read(data);
                    MainCanvas.effects.load(id, data);
                    return;
                }
                // A single command byte is handed to Board unchanged.
                case -63: {
                    byte command = reader.getInput().readByte();
                    Board.handleCommand(command);
                    return;
                }
                case 50: {
                    // Outside the shop, craft and bank screens nothing is read, and the break
                    // sends the untouched packet to activeState. After decoding, the packet is
                    // also forwarded, because both ways out of this case use break.
                    if (this.activeState != ShopScreen.instance && this.activeState != CraftScreen.instance && this.activeState != BankScreen.instance) break;
                    byte kind = reader.getInput().readByte();
                    byte result = reader.getInput().readByte();
                    short x = 0;
                    short y = 0;
                    Vector actors = new Vector();
                    // Results -1 and -2 carry no position pair and no actor list, so x and y
                    // stay 0 and the list stays empty.
                    if (result != -1 && result != -2) {
                        x = reader.getInput().readShort();
                        y = reader.getInput().readShort();
                        actors = ServerMessageHandler.readActorList(reader);
                    }
                    Vector drops = null;
                    Vector records = null;
                    // The same reward-count convention as packet -99 applies: reward list then
                    // slot list when the short is positive, otherwise both stay null.
                    if (reader.getInput().readShort() > 0) {
                        drops = ServerMessageHandler.readRewardList(reader);
                        records = ServerMessageHandler.readSlotList(reader);
                    }
                    Game.getInstance().startBattle(kind, result, x, y, actors, drops, records);
                    // Only when startBattle leaves Board.state at 21 does the handler reset the
                    // menu index, create the bank screen, send request 0 and reset the view.
                    if (Board.state != 21) break;
                    MainCanvas.menuIndex = 0;
                    BankScreen.create();
                    Network.getInstance().sendRequest(0);
                    MainCanvas.resetView();
                    break;
                }
                // Mini-game packet types 90 through 98 are decoded entirely by MiniGameHandler and
                // return here, so activeState never sees them.
                case 90: case 91: case 92: case 93: case 94: case 95: case 96: case 97: case 98: MiniGameHandler.handle(reader); return;
                case 89: {
                    // A leading 0 byte selects the own-stats layout: level, health, money,
                    // experience, energy and max energy. The call passes experience second, ahead
                    // of health and money, which is a different order from the reads. Any other
                    // leading byte selects an id-and-score pair instead.
                    if (reader.getInput().readByte() == 0) {
                        byte level = reader.getInput().readByte();
                        short health = reader.getInput().readShort();
                        int money = reader.getInput().readInt();
                        int experience = reader.getInput().readInt();
                        short energy = reader.getInput().readShort();
                        short maxEnergy = reader.getInput().readShort();
                        Game.getInstance();
                        Game.updateActorStats(level, experience, health, money, energy, maxEnergy);
                        return;
                    }
                    int id = reader.getInput().readInt();
                    int score = reader.getInput().readInt();
                    Game.getInstance();
                    Game.updateActorScore(id, score);
                    return;
                }
                case -92: {
                    // Map layout: map id, a tile image, a cell array with a column count, then
                    // labelled places. Both lengths are checked against the bytes still available
                    // before allocating. A failing check throws an IOException, which the catch
                    // below prints before the packet is forwarded.
                    byte mapId = reader.getInput().readByte();
                    int imageLength = reader.getInput().readInt();
                    if (imageLength < 0 || imageLength > reader.getInput().available()) {
                        throw new IOException("Invalid map image length: " + imageLength);
                    }
                    byte[] image = new byte[imageLength];
                    reader.getInput().read(image);
                    int cellCount = reader.getInput().readInt();
                    byte columns = reader.getInput().readByte();
                    // The column byte is read before this check, so cellCount is compared with
                    // what remains after that byte.
                    if (cellCount < 0 || cellCount > reader.getInput().available()) {
                        throw new IOException("Invalid map data length: " + cellCount);
                    }
                    byte[] cells = new byte[cellCount];
                    for (int i = 0; i < cellCount; ++i) {
                        cells[i] = reader.getInput().readByte();
                    }
                    byte placeCount = reader.getInput().readByte();
                    Vector places = new Vector();
                    for (int i = 0; i < placeCount; ++i) {
                        TileData place = new TileData();
                        place.tile = reader.getInput().readByte();
                        place.cell = reader.getInput().readShort();
                        place.label = reader.getInput().readUTF();
                        place.id = reader.getInput().readByte();
                        place.mode = reader.getInput().readByte();
                        places.addElement(place);
                    }
                    MapView.ready = false;
                    // The tile image becomes a Font of square cells 16 * Layout.scale pixels wide,
                    // for example 32 by 32 when the scale is 2. The same size is passed as the
                    // cell size, and the menu item opens the game screen for this map id.
                    // MapView.ready is cleared before setup.
                    MapView.getInstance().setup(new Font(MathUtil.createImage(image), 16 * Layout.scale, 16 * Layout.scale), cells, places, columns, 16 * Layout.scale, new MenuItem(GameStrings.mapMenuLabel, new GameScreenOpener(mapId)));
                    MapView.getInstance().show();
                    // After the map is shown, the board is given state -1, pending action -108 and
                    // no target.
                    Board.state = -1;
                    Board.pendingAction = -108;
                    Board.pendingTarget = -1;
                    return;
                }
                case -90: 
                case -53: {
                    byte flag = reader.getInput().readByte();
                    String text = reader.getInput().readUTF();
                    // Both packet types share one layout; -53 produces notice kind 0 and -90 kind
                    // 1. A flag of 0 shows the text as an alert leading to a NoticeScreen, and any
                    // other flag shows it as a plain message.
                    byte noticeKind = (byte)(reader.type == -53 ? 0 : 1);
                    if (flag == 0) {
                        MainCanvas.showAlert(text, new NoticeScreen(noticeKind));
                        return;
                    }
                    MainCanvas.showMessage(text);
                    return;
                }
                case -89: {
                    // Java evaluates arguments left to right, so the boolean is read before the
                    // text, matching the wire order.
                    Chat.getInstance().onReply(reader.getInput().readBoolean(), reader.getInput().readUTF());
                    return;
                }
                case -88: {
                    Chat.getInstance();
                    Chat.close();
                    return;
                }
                // Two item lists surround the partner id and a kind byte. Each item is an id
                // short, a level byte and a label string. The first list is passed to Chat as the
                // offered items and the second as the player's own.
                case -87: {
                    short offeredCount = reader.getInput().readShort();
                    Vector offered = new Vector();
                    int i = 0;
                    while (i < offeredCount) {
                        ItemSlot item = new ItemSlot();
                        item.id = reader.getInput().readShort();
                        item.level = reader.getInput().readByte();
                        item.label = reader.getInput().readUTF();
                        offered.addElement(item);
                        ++i;
                    }
                    int partnerId = reader.getInput().readInt();
                    byte kind = reader.getInput().readByte();
                    short ownCount = reader.getInput().readShort();
                    Vector own = new Vector();
                    int j = 0;
                    while (j < ownCount) {
                        ItemSlot item = new ItemSlot();
                        item.id = reader.getInput().readShort();
                        item.level = reader.getInput().readByte();
                        item.label = reader.getInput().readUTF();
                        own.addElement(item);
                        ++j;
                    }
                    Chat.getInstance().load(offered, own, partnerId, kind);
                    return;
                }
                case -85: {
                    int id = reader.getInput().readInt();
                    byte count = reader.getInput().readByte();
                    Vector counts = new Vector();
                    int i = 0;
                    while (i < count) {
                        NameRequest nameRequest = new NameRequest();
                        // The first byte of each entry is skipped; only the following id and value
                        // shorts are kept.
                        reader.getInput().readByte();
                        nameRequest.id = reader.getInput().readShort();
                        nameRequest.value = reader.getInput().readShort();
                        counts.addElement(nameRequest);
                        ++i;
                    }
                    Game.getInstance();
                    Game.applyNameRequests(id, counts);
                    return;
                }
                case -82: {
                    int id = reader.getInput().readInt();
                    short score = reader.getInput().readShort();
                    Game.getInstance();
                    Game.setActorScore(id, score);
                    return;
                }
                case -81: {
                    // Keys containing exactly two dashes, or equal to FriendListScreen.cacheKey,
                    // are stored in the cache and then shown from it. Any other key is parsed
                    // directly and the dialogs are cleared. For example "a-b-c" is cached, while
                    // "a-b" is parsed. The data is read before the branch, so both paths get the
                    // full payload.
                    String key = reader.getInput().readUTF();
                    int dashes = 0;
                    for (int i = 0; i < key.length(); ++i) {
                        if (key.charAt(i) != '-') continue;
                        ++dashes;
                    }
                    byte[] data = new byte[reader.getInput().available()];
                    reader.getInput().read(data);
                    if (dashes != 2 && !key.equals(FriendListScreen.cacheKey)) {
                        FriendListScreen.getInstance().parseFriends(data, key);
                        MainCanvas.clearDialogs();
                        return;
                    }
                    FriendListScreen.cache.put(key, data);
                    FriendListScreen.getInstance().loadCached(key);
                    return;
                }
                case -84: {
                    byte kind = reader.getInput().readByte();
                    byte id = reader.getInput().readByte();
                    // Ids 5 and 2 end the packet here, with their remaining bytes left unread.
                    if (id == 5 || id == 2) return;
                    // Kind 0 carries effect parameters. If ItemFactory has no effect for this id
                    // yet, a request is sent for it, but the parameters below are still decoded
                    // and added right away.
                    if (kind == 0) {
                        if (ItemFactory.findEffect(id) == null) {
                            Network.getInstance().sendRequest(id);
                        }
                        EffectData effectData = new EffectData();
                        effectData.id = id;
                        effectData.mode = reader.getInput().readByte();
                        effectData.duration = reader.getInput().readByte();
                        // A new effect starts with its full duration remaining.
                        effectData.timeLeft = effectData.duration;
                        effectData.iconId = reader.getInput().readShort();
                        effectData.paramType = reader.getInput().readByte();
                        // Parameter type 1 carries one short, type 2 a counted list of key and
                        // value short pairs, and any other type carries no parameter fields.
                        if (effectData.paramType == 1) {
                            effectData.param = reader.getInput().readShort();
                        } else if (effectData.paramType == 2) {
                            byte paramCount = reader.getInput().readByte();
                            effectData.paramKeys = new short[paramCount];
                            effectData.paramValues = new short[paramCount];
                            for (int i = 0; i < paramCount; ++i) {
                                effectData.paramKeys[i] = reader.getInput().readShort();
                                effectData.paramValues[i] = reader.getInput().readShort();
                            }
                        }
                        // Mode 0 carries a single int amount; every other mode carries a start and
                        // end short instead.
                        if (effectData.mode == 0) {
                            effectData.amount = reader.getInput().readInt();
                        } else {
                            effectData.rangeStart = reader.getInput().readShort();
                            effectData.rangeEnd = reader.getInput().readShort();
                        }
                        Game.getInstance();
                        Game.addEffect(effectData);
                        return;
                    }
                    // Any nonzero kind carries a sprite. Its fields are read in this order: image
                    // bytes, frames of five bytes each, layouts of positioned parts, then a frame
                    // order list. The finished sprite is appended to spriteTemplates, not stored
                    // by id.
                    Animation sprite = new Animation();
                    sprite.id = id;
                    byte[] imageData = new byte[reader.getInput().readShort()];
                    reader.getInput().read(imageData);
                    sprite.image = MathUtil.createImage(imageData);
                    byte frameCount = reader.getInput().readByte();
                    sprite.frames = new SpriteFrame[frameCount];
                    for (int i = 0; i < frameCount; ++i) {
                        sprite.frames[i] = new SpriteFrame();
                        sprite.frames[i].x = reader.getInput().readByte();
                        sprite.frames[i].y = reader.getInput().readByte();
                        sprite.frames[i].width = reader.getInput().readByte();
                        sprite.frames[i].height = reader.getInput().readByte();
                        sprite.frames[i].offset = reader.getInput().readByte();
                    }
                    byte layoutCount = reader.getInput().readByte();
                    sprite.layouts = new FrameLayout[layoutCount];
                    for (int i = 0; i < layoutCount; ++i) {
                        sprite.layouts[i] = new FrameLayout();
                        byte partCount = reader.getInput().readByte();
                        sprite.layouts[i].partX = new short[partCount];
                        sprite.layouts[i].partY = new short[partCount];
                        sprite.layouts[i].partIds = new byte[partCount];
                        for (int j = 0; j < partCount; ++j) {
                            // The part offsets are signed bytes widened into shorts, so a wire
                            // value of -5 stays -5.
                            sprite.layouts[i].partX[j] = reader.getInput().readByte();
                            sprite.layouts[i].partY[j] = reader.getInput().readByte();
                            sprite.layouts[i].partIds[j] = reader.getInput().readByte();
                        }
                    }
                    byte orderCount = reader.getInput().readByte();
                    sprite.frameOrder = new byte[orderCount];
                    for (int i = 0; i < orderCount; ++i) {
                        sprite.frameOrder[i] = reader.getInput().readByte();
                    }
                    ItemFactory.spriteTemplates.addElement(sprite);
                    return;
                }
                case -93: {
                    // Stage data: index, kind, a skipped short, level, the stage bytes, then three
                    // optional parts. The item id array stays null when its count is zero or less,
                    // the picture stays null when its length is zero or less, and the drops and
                    // records stay null unless their count is positive.
                    byte index = reader.getInput().readByte();
                    byte kind = reader.getInput().readByte();
                    reader.getInput().readShort();
                    byte level = reader.getInput().readByte();
                    byte[] data = new byte[reader.getInput().readShort()];
                    reader.getInput().read(data);
                    short[] items = null;
                    byte itemCount = reader.getInput().readByte();
                    if (itemCount > 0) {
                        items = new short[itemCount];
                        for (int i = 0; i < itemCount; ++i) {
                            items[i] = reader.getInput().readShort();
                        }
                    }
                    short pictureLength;
                    Image picture = null;
                    if ((pictureLength = reader.getInput().readShort()) > 0) {
                        byte[] pictureData = new byte[pictureLength];
                        reader.getInput().read(pictureData);
                        picture = MathUtil.createImage(pictureData);
                    }
                    Vector drops = null;
                    Vector records = null;
                    if (reader.getInput().readShort() > 0) {
                        drops = ServerMessageHandler.readRewardList(reader);
                        records = ServerMessageHandler.readSlotList(reader);
                    }
                    Game.getInstance();
                    Game.loadStage(data, index, kind, level, picture, items, drops, records);
                    return;
                }
                case -83: {
                    // Each slot is an id short, a name string and a value short; the complete list
                    // replaces Game's slots through setSlots.
                    byte count = reader.getInput().readByte();
                    Vector list = new Vector();
                    int i = 0;
                    while (i < count) {
                        SlotInfo slot = new SlotInfo();
                        slot.id = reader.getInput().readShort();
                        slot.name = reader.getInput().readUTF();
                        slot.value = reader.getInput().readShort();
                        list.addElement(slot);
                        ++i;
                    }
                    Game.getInstance().setSlots(list);
                    return;
                }
                case -78: {
                    // When the count is zero or less nothing is shown at all. Each entry has an id
                    // and a label, and only kind 1 adds a name string per entry. The continue
                    // skips that third read for other kinds, so the names array is null except for
                    // kind 1.
                    byte kind = reader.getInput().readByte();
                    int value = reader.getInput().readInt();
                    byte subKind = reader.getInput().readByte();
                    String title = reader.getInput().readUTF();
                    short count = reader.getInput().readShort();
                    if (count > 0) {
                        short[] ids = new short[count];
                        String[] labels = new String[count];
                        String[] names = null;
                        if (kind == 1) {
                            names = new String[count];
                        }
                        for (int i = 0; i < count; ++i) {
                            ids[i] = reader.getInput().readShort();
                            labels[i] = reader.getInput().readUTF();
                            if (kind != 1) continue;
                            names[i] = reader.getInput().readUTF();
                        }
                        Game.getInstance().showItemList(kind, subKind, title, ids, value, labels, names);
                    }
                    return;
                }
                case -77: {
                    int id = reader.getInput().readInt();
                    byte kind = reader.getInput().readByte();
                    String text = reader.getInput().readUTF();
                    byte answerCount = reader.getInput().readByte();
                    String[] answers = new String[answerCount];
                    for (int i = 0; i < answerCount; ++i) {
                        answers[i] = reader.getInput().readUTF();
                    }
                    // The whole invite is read first, so the stream stays consistent, but it is
                    // shown only while the result screen is not current.
                    if (ResultScreen.instance != MainCanvas.currentScreen) {
                        Game.getInstance().showInvite(id, kind, text, answers);
                    }
                    return;
                }
                case -70: {
                    int id = reader.getInput().readInt();
                    // The mood byte is inverted as elsewhere; a wire value of 25 is applied as 75.
                    byte mood = (byte)(100 - reader.getInput().readByte());
                    Game.getInstance();
                    Game.setActorMood(id, mood);
                    return;
                }
                // Spin result: an actor id, a value, then a reward list where each reward's type
                // byte decides which field follows. Types 1 to 4 read an item, gold, xp or bonus
                // field, and any other type reads nothing more but is still added to the list.
                case -64: {
                    int actorId = reader.getInput().readInt();
                    short value = reader.getInput().readShort();
                    byte count = reader.getInput().readByte();
                    Vector rewards = new Vector();
                    int i = 0;
                    while (i < count) {
                        Reward reward = new Reward();
                        reward.type = reader.getInput().readByte();
                        switch (reward.type) {
                            case 1: {
                                byte amount;
                                reward.itemId = reader.getInput().readShort();
                                // An amount of -1 gives the label "(" plus the no-limit text plus
                                // ")". Any other amount gives, for example, "(3 " plus the count
                                // unit text plus ")".
                                if ((amount = reader.getInput().readByte()) == -1) {
                                    reward.label = new StringBuffer().append("(").append(GameStrings.noLimitLabel).append(")").toString();
                                    break;
                                }
                                reward.label = new StringBuffer().append("(").append(amount).append(" ").append(GameStrings.countUnitLabel).append(")").toString();
                                break;
                            }
                            case 2: {
                                reward.gold = reader.getInput().readInt();
                                break;
                            }
                            case 3: {
                                reward.xp = reader.getInput().readInt();
                                break;
                            }
                            case 4: {
                                reward.bonus = reader.getInput().readInt();
                                break;
                            }
                        }
                        rewards.addElement(reward);
                        ++i;
                    }
                    WheelScreen.getInstance().onSpinResult(actorId, value, rewards);
                    return;
                }
                case -60: {
                    int id = reader.getInput().readInt();
                    byte kind = reader.getInput().readByte();
                    String text = reader.getInput().readUTF();
                    byte style = reader.getInput().readByte();
                    byte[] imageData = null;
                    // The image is optional. If any bytes remain, a short is skipped and every
                    // byte after it is image data. The dialog is shown first, so setImage acts on
                    // the dialog that was just opened.
                    if (reader.getInput().available() > 0) {
                        reader.getInput().readShort();
                        imageData = new byte[reader.getInput().available()];
                        reader.getInput().read(imageData);
                    }
                    MainCanvas.dialog.showMessageWithAction(text, new ConfirmAction(id, kind), style);
                    if (imageData != null) {
                        MainCanvas.dialog.setImage(Image.createImage(imageData, 0, imageData.length));
                    }
                    return;
                }
                case -23: {
                    Vector entries = new Vector();
                    // Entries repeat until the stream is exhausted. Each one is four strings, and
                    // the third is read only to keep alignment.
                    while (reader.getInput().available() > 0) {
                        Entry entry = new Entry();
                        entry.name = reader.getInput().readUTF();
                        entry.date = reader.getInput().readUTF();
                        reader.getInput().readUTF();
                        entry.text = reader.getInput().readUTF();
                        entries.addElement(entry);
                    }
                    ListScreen.getInstance().setEntries(entries);
                    // The return screen is captured before the dialogs are cleared, so the list
                    // screen is tied to the screen that was current when the packet arrived.
                    ListScreen.getInstance().setReturnScreen(MainCanvas.currentScreen);
                    MainCanvas.clearDialogs();
                    return;
                }
                case -58: {
                    byte count = reader.getInput().readByte();
                    Hashtable images = new Hashtable();
                    for (int i = 0; i < count; ++i) {
                        short id = reader.getInput().readShort();
                        byte[] data = new byte[reader.getInput().readShort()];
                        reader.getInput().read(data);
                        Image image = MathUtil.createImage(data);
                        // Images are keyed by their id as a decimal string. The selected index is
                        // optional and stays -1 when the payload ends after the note.
                        images.put(new StringBuffer().append("").append(id).toString(), image);
                    }
                    String title = reader.getInput().readUTF();
                    String note = reader.getInput().readUTF();
                    byte selected = -1;
                    if (reader.getInput().available() > 0) {
                        selected = reader.getInput().readByte();
                    }
                    // Clearing Map.instance makes getInstance build a fresh map for every packet
                    // of this type, which then becomes the HUD panel.
                    Map.instance = null;
                    Map.getInstance().load(images, title, note, selected);
                    MainCanvas.hudPanel = Map.getInstance();
                    return;
                }
                case -59: {
                    int id = reader.getInput().readInt();
                    byte kind = reader.getInput().readByte();
                    byte count = reader.getInput().readByte();
                    String[] names = new String[count];
                    short[] values = new short[count];
                    for (int i = 0; i < count; ++i) {
                        names[i] = reader.getInput().readUTF();
                    }
                    // The values block is optional. When it is absent, every value stays 0, the
                    // default of a new short array.
                    if (reader.getInput().available() > 0) {
                        for (int i = 0; i < count; ++i) {
                            values[i] = reader.getInput().readShort();
                        }
                    }
                    this.worldHandler.load(id, kind, names, values);
                    return;
                }
                case -54: {
                    String text = reader.getInput().readUTF();
                    String first = reader.getInput().readUTF();
                    String second = reader.getInput().readUTF();
                    MainCanvas.clearDialogs();
                    MainCanvas.showAlert(text, new MessageAction(first, second));
                    // This ends with break, so after the alert is shown the packet also goes
                    // through the activeState forwarding step.
                    break;
                }
                case -52: {
                    String hotline = reader.getInput().readUTF();
                    // An int after the hotline text is read and discarded.
                    reader.getInput().readInt();
                    LoginScreen.getInstance().setHotline(hotline);
                    MainCanvas.hideWaiting();
                    return;
                }
                case -51: {
                    byte kind = reader.getInput().readByte();
                    // Everything after the kind byte is raw mail data for MailScreen to decode.
                    byte[] mail = new byte[reader.getInput().available()];
                    reader.getInput().read(mail);
                    MailScreen.instance.loadData(mail, kind);
                    return;
                }
                case -50: {
                    String text = reader.getInput().readUTF();
                    byte kind = reader.getInput().readByte();
                    MailScreen.instance.setStatus(text, kind);
                    return;
                }
                case -49: {
                    byte kind = reader.getInput().readByte();
                    String title = reader.getInput().readUTF();
                    short[] ids = null;
                    short count;
                    if ((count = reader.getInput().readShort()) > 0) {
                        ids = new short[count];
                        for (int i = 0; i < count; ++i) {
                            ids[i] = reader.getInput().readShort();
                        }
                    }
                    // Unlike packet -78, a count of zero or less still opens the list, with a null
                    // id array. Kind 0 is fixed, the packet's byte is passed as the sub-kind, and
                    // the value is -1 with no labels or names.
                    Game.getInstance().showItemList((byte)0, kind, title, ids, -1, null, null);
                    return;
                }
                case -38: {
                    short id = reader.getInput().readShort();
                    int value = 0;
                    // An id of -1 signals that no value field follows, so the value passed on
                    // stays 0.
                    if (id != -1) {
                        value = reader.getInput().readInt();
                    }
                    Game.getInstance();
                    Game.selectItem(id, value);
                    return;
                }
                case -24: {
                    short id = reader.getInput().readShort();
                    int value = 0;
                    byte kind = 0;
                    // As with packet -38, an id of -1 omits the value and kind, which stay 0. The
                    // text string is present in every case.
                    if (id != -1) {
                        value = reader.getInput().readInt();
                        kind = reader.getInput().readByte();
                    }
                    String text = reader.getInput().readUTF();
                    Game.getInstance();
                    Game.setActorAction(id, value, kind, text);
                    return;
                }
                case -48: {
                    int id = reader.getInput().readInt();
                    short item = reader.getInput().readShort();
                    Game.getInstance();
                    Game.setActorItem(id, item);
                    return;
                }
                case -47: {
                    Vector items = new Vector();
                    short count = reader.getInput().readShort();
                    int i = 0;
                    // Each inventory item is an id short, a level byte and a label string, in that
                    // order.
                    while (i < count) {
                        ItemSlot item = new ItemSlot();
                        item.id = reader.getInput().readShort();
                        item.level = reader.getInput().readByte();
                        item.label = reader.getInput().readUTF();
                        items.addElement(item);
                        ++i;
                    }
                    Game.getInstance().setInventory(items);
                    return;
                }
                case -19: {
                    // The id and title come before the outcome in the payload and are read into a
                    // temporary ActorInfo. Game.showResult receives only the boolean and the text.
                    ActorInfo actor = new ActorInfo();
                    actor.id = reader.getInput().readInt();
                    actor.title = reader.getInput().readUTF();
                    boolean ok = reader.getInput().readBoolean();
                    String text = reader.getInput().readUTF();
                    Game.getInstance();
                    Game.showResult(ok, text);
                    return;
                }
                case -21: {
                    ActorInfo actor = new ActorInfo();
                    // Only the id and title are filled in, so the message is attributed to that
                    // sender.
                    actor.id = reader.getInput().readInt();
                    actor.title = reader.getInput().readUTF();
                    String text = reader.getInput().readUTF();
                    Game.getInstance().showActorMessage(actor, text);
                    return;
                }
                case -42: {
                    Vector guilds = new Vector();
                    // Guilds are read in two passes. First each guild's record is read, with a
                    // skipped short, five strings and a member list of three-byte positions. Then
                    // comes one rank byte per guild, in the same order as the records.
                    byte count = reader.getInput().readByte();
                    for (int i = 0; i < count; ++i) {
                        PlayerInfo guild = new PlayerInfo();
                        reader.getInput().readShort();
                        guild.name = reader.getInput().readUTF();
                        guild.title = reader.getInput().readUTF();
                        guild.description = reader.getInput().readUTF();
                        guild.owner = reader.getInput().readUTF();
                        guild.notes = reader.getInput().readUTF();
                        guild.members = new Vector();
                        byte memberCount = reader.getInput().readByte();
                        for (int j = 0; j < memberCount; ++j) {
                            Position member = new Position();
                            member.id = reader.getInput().readByte();
                            member.x = reader.getInput().readByte();
                            member.y = reader.getInput().readByte();
                            guild.members.addElement(member);
                        }
                        guilds.addElement(guild);
                    }
                    for (int i = 0; i < count; ++i) {
                        ((PlayerInfo)guilds.elementAt(i)).rank = reader.getInput().readByte();
                    }
                    ItemFactory.setGuilds(guilds);
                    return;
                }
                case -35: {
                    boolean ok = reader.getInput().readBoolean();
                    // LoadingScreen.getInstance is called only so the loading screen singleton
                    // exists. A true flag opens the lobby and a false flag shows the failure text.
                    LoadingScreen.getInstance();
                    MainCanvas.clearDialogs();
                    if (ok) {
                        Game.getInstance().showLobby();
                        return;
                    }
                    MainCanvas.showMessage(GameStrings.requestFailedMessage);
                    return;
                }
                case -36: {
                    int id = reader.getInput().readInt();
                    short health = reader.getInput().readShort();
                    Game.getInstance();
                    Game.setActorHealth(id, health);
                    return;
                }
                case -33: {
                    int amount = reader.getInput().readInt();
                    byte kind = reader.getInput().readByte();
                    // A nonzero amount always floats as a number above the player. Kind 1 adds it
                    // to money and kind 2 adds it to balances[2]. Kinds 3 and 4 float a second,
                    // suffixed text, for example 50 becomes "50xp" or "50xu". Any other kind stops
                    // after the numeric float.
                    if (amount != 0) {
                        MainCanvas.showFloatText(amount, GameMidlet.player.x, GameMidlet.player.y, -1);
                    }
                    if (kind == 1) {
                        GameMidlet.player.setMoney(GameMidlet.player.getMoney() + amount);
                        return;
                    }
                    if (kind == 2) {
                        GameMidlet.player.balances[2] = GameMidlet.player.balances[2] + amount;
                        return;
                    }
                    if (kind == 3) {
                        MainCanvas.showFloatText(new StringBuffer().append(amount).append("xp").toString(), GameMidlet.player.x, GameMidlet.player.y, 0, -1);
                        return;
                    }
                    if (kind != 4) return;
                    MainCanvas.showFloatText(new StringBuffer().append(amount).append("xu").toString(), GameMidlet.player.x, GameMidlet.player.y, 0, -1);
                    return;
                }
                case -22: {
                    int id = reader.getInput().readInt();
                    Info info = new Info();
                    info.vitality = reader.getInput().readByte();
                    info.energy = reader.getInput().readByte();
                    info.attack = reader.getInput().readByte();
                    info.defense = reader.getInput().readByte();
                    info.spirit = reader.getInput().readByte();
                    info.luck = reader.getInput().readByte();
                    info.agility = reader.getInput().readByte();
                    Game.getInstance().setActorInfo(id, info);
                    return;
                }
                case -17: {
                    // Switching servers resets the item cache. The case ends with break, so
                    // activeState also receives the packet.
                    GameMidlet.serverType = reader.getInput().readByte();
                    GameMidlet.serverName = reader.getInput().readUTF();
                    ItemFactory.resetCache();
                    break;
                }
                case -10: {
                    Vector items = new Vector();
                    String text = reader.getInput().readUTF();
                    boolean prompt = false;
                    // The prompt flag is optional and stays false when absent. A true flag opens a
                    // PromptScreen with the text. Otherwise the text is searched for the
                    // PromptStrings markers: the first marker is checked before the second, and
                    // only text with neither is shown as a plain message.
                    if (reader.getInput().available() > 0) {
                        prompt = reader.getInput().readBoolean();
                    }
                    if (prompt) {
                        MainCanvas.showScreen(text, new PromptScreen());
                        return;
                    }
                    if (text.indexOf(PromptStrings.texts[0]) != -1) {
                        items.addElement(new MenuItem(PromptStrings.texts[1], new AcceptGiftChoice(4)));
                        items.addElement(MainCanvas.cancelItem);
                        MainCanvas.showMenu(PromptStrings.texts[2], items);
                        return;
                    }
                    if (text.indexOf(PromptStrings.texts[3]) != -1) {
                        items.addElement(new MenuItem(PromptStrings.texts[1], new AcceptInviteChoice(3)));
                        items.addElement(MainCanvas.cancelItem);
                        MainCanvas.showMenu(new StringBuffer().append(text).append(PromptStrings.texts[4]).toString(), items);
                        return;
                    }
                    MainCanvas.showMessage(text);
                    return;
                }
                case -9: {
                    MainCanvas.showMessage(reader.getInput().readUTF());
                    return;
                }
                case -8: {
                    MainCanvas.showNotice(reader.getInput().readUTF());
                    return;
                }
                case -7: {
                    String name = reader.getInput().readUTF();
                    ProfileScreen profileScreen = new ProfileScreen(name);
                    Vector items = new Vector();
                    items.addElement(new MenuItem(GameStrings.profileMenuLabel, profileScreen));
                    items.addElement(new MenuItem(GameStrings.closeLabel, new CloseScreen()));
                    // The input field is hidden while the profile menu is open.
                    // WorldDataLoader.busy is set here and cleared by the -1 packet when the state
                    // it replaces is 9.
                    MainCanvas.inputField.setVisible(false);
                    MainCanvas.showMenu(name, items);
                    WorldDataLoader.busy = true;
                    return;
                }
                case -6: {
                    int senderId = reader.getInput().readInt();
                    String sender = reader.getInput().readUTF();
                    String text = reader.getInput().readUTF();
                    // The unread counter rises only when the player state screen is not already
                    // showing.
                    if (MainCanvas.currentScreen != PlayerState.getInstance()) {
                        BaseScreen.unreadCount++;
                    }
                    PlayerState playerState = PlayerState.getInstance();
                    Friend friend = playerState.findFriend(senderId);
                    if (friend == null) {
                        // For a new sender, the name "admin" gets no chat menu item, no built menu
                        // and a false flag; every other sender gets the chat item, a menu built
                        // from PlayerState.chatMenu and true.
                        friend = new Friend(sender, senderId, !sender.equals("admin") ? new MenuItem(GameStrings.chatMenuLabel, 3) : null, !sender.equals("admin") ? PlayerState.chatMenu.build() : null, !sender.equals("admin"));
                        playerState.addFriend(friend);
                    } else {
                        // A known sender is marked active, and the list is refreshed only if it is
                        // on screen. The message is added in both branches.
                        friend.active = true;
                        if (MainCanvas.currentScreen == playerState) {
                            playerState.refresh();
                        }
                    }
                    friend.addMessage(sender, text);
                    return;
                }
                case -1: {
                    // State change. The checks below see the old GameMidlet.state, because the new
                    // value is stored only at the end, after the per-state actions. For example,
                    // the 3 test in case 9 refers to the state being left.
                    byte state = reader.getInput().readByte();
                    System.out.println(new StringBuffer("onHandler: ").append(state).toString());
                    if (GameMidlet.state == 9) {
                        WorldDataLoader.busy = false;
                    }
                    // The per-state actions run only while the shared handler has an active
                    // listener; the new state is recorded either way.
                    if (ServerMessageHandler.getInstance().activeState != null) {
                        switch (state) {
                            case 3: {
                                RoomState.reset();
                                Game.getInstance();
                                Game.enterRoom();
                                break;
                            }
                            case 8: {
                                // A pending map id takes priority and is cleared after joining.
                                // Next comes a running stage, whose effect number is 57 plus the
                                // stage index, so index 2 plays effect 59. With neither, the lobby
                                // is shown.
                                Game.getInstance().ready = true;
                                GameSetup.init();
                                if (Game.pendingMapId != -1) {
                                    RoomList.getInstance().join(Game.pendingMapId);
                                    Game.pendingMapId = -1;
                                    break;
                                }
                                if (Game.stageIndex != -1) {
                                    MainCanvas.effects.play(57 + Game.stageIndex);
                                    // The stage intro overlay starts only with auto play on and
                                    // the board in state 57.
                                    if (MainCanvas.autoPlay && Board.state == 57) {
                                        (MainCanvas.overlay = new StageIntro()).start(Game.stageData);
                                    }
                                    GameMidlet.player.setAction(4);
                                    MainCanvas.clearDialogs();
                                    break;
                                }
                                Game.getInstance().showLobby();
                                MainCanvas.clearDialogs();
                                break;
                            }
                            case 9: {
                                CraftScreen.create();
                                // Outside an event the result depends on the previous state. State
                                // 3 returns to the lobby with its music, a running stage is left,
                                // and otherwise the room list is shown. During an event the event
                                // screen is shown instead.
                                if (!EventScreen.running) {
                                    if (GameMidlet.state == 3) {
                                        MainCanvas.lobbyPanel.reset();
                                        MusicPlayer.getInstance().play(Game.lobbyTrack, -1);
                                        break;
                                    }
                                    if (Game.stageIndex != -1) {
                                        Game.getInstance();
                                        Game.leaveStage();
                                        break;
                                    }
                                    Game.getInstance().showRoomList();
                                    break;
                                }
                                MainCanvas.lobbyPanel.reset();
                                EventScreen.getInstance().show();
                                MainCanvas.clearDialogs();
                                break;
                            }
                            case 10: {
                                // The shop screen is created if needed and made the active
                                // listener, so later unhandled packets reach it.
                                if (ShopScreen.instance == null) {
                                    ShopScreen.instance = new ShopScreen();
                                }
                                ServerMessageHandler.getInstance().activeState = ShopScreen.instance;
                                // With no catalog selection, request 51 is sent with the item data
                                // version. Otherwise clan data is requested if none is loaded.
                                // Once both exist, the clan screen opens for the player's own id.
                                if (Catalog.selectedId == -1) {
                                    Navigator request = Navigator.getInstance();
                                    request.write((byte)51);
                                    request.write(ItemFactory.dataVersion);
                                    request.send();
                                    break;
                                }
                                if (ClanScreen.data == null) {
                                    Navigator.getInstance().requestClanData();
                                    break;
                                }
                                MusicPlayer.getInstance().play(25, 0);
                                ClanScreen.prepare();
                                ClanScreen.getInstance().open(GameMidlet.player.id, false);
                                break;
                            }
                            case 11: {
                                BankScreen.create();
                                Board.state = -1;
                                MusicPlayer.getInstance().play(21, 0);
                                // Only a pending battle triggers the view reset and request 0.
                                if (Game.pendingBattle != -1) {
                                    MainCanvas.resetView();
                                    Network.getInstance().sendRequest(0);
                                }
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                    GameMidlet.state = state;
                    return;
                }
                default: {
                    break;
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // This step is reached only by packets the first switch did not end with return: the break
        // cases, unmatched types and packets whose decoding threw. When a listener is set it takes
        // the packet, and the second switch never runs, so -5 and -4 are handled here only with no
        // active state.
        if (this.activeState != null) {
            this.activeState.handlePacket(reader);
            return;
        }
        try {
            switch (reader.type) {
                case -5: {
                    MainCanvas.showMessage(reader.getInput().readUTF());
                    break;
                }
                // Login profile. The name is first set from the login field in lower case and
                // later reset to the text as typed. Item ids come early and each item's level and
                // label come later, in the same item order, so the two loops must stay matched.
                case -4: {
                    GameMidlet.player = new ActorInfo();
                    GameMidlet.player.id = reader.getInput().readInt();
                    GameMidlet.player.setName(LoginScreen.getInstance().loginField.getText().toLowerCase());
                    byte itemCount = reader.getInput().readByte();
                    GameMidlet.player.items = new Vector();
                    for (int i = 0; i < itemCount; ++i) {
                        ItemSlot item = new ItemSlot();
                        item.id = reader.getInput().readShort();
                        GameMidlet.player.addItem(item);
                    }
                    GameMidlet.player.style = reader.getInput().readByte();
                    GameMidlet.stats.vitality = reader.getInput().readByte();
                    GameMidlet.stats.energy = reader.getInput().readByte();
                    GameMidlet.player.setMoney(reader.getInput().readInt());
                    GameMidlet.stats.attack = reader.getInput().readByte();
                    GameMidlet.stats.defense = reader.getInput().readByte();
                    GameMidlet.stats.spirit = reader.getInput().readByte();
                    GameMidlet.stats.luck = reader.getInput().readByte();
                    GameMidlet.stats.agility = reader.getInput().readByte();
                    GameMidlet.player.balances[2] = reader.getInput().readInt();
                    GameMidlet.player.kind = reader.getInput().readByte();
                    for (int i = 0; i < GameMidlet.player.items.size(); ++i) {
                        ItemSlot item = (ItemSlot)GameMidlet.player.items.elementAt(i);
                        item.level = reader.getInput().readByte();
                        item.label = reader.getInput().readUTF();
                    }
                    GameMidlet.player.health = reader.getInput().readShort();
                    Game.shortcuts = new Vector();
                    byte shortcutCount = reader.getInput().readByte();
                    for (int i = 0; i < shortcutCount; ++i) {
                        SlotInfo shortcut = new SlotInfo();
                        shortcut.name = reader.getInput().readUTF();
                        shortcut.value = reader.getInput().readShort();
                        Game.shortcuts.addElement(shortcut);
                    }
                    Game.slots = new Vector();
                    byte slotCount = reader.getInput().readByte();
                    for (int i = 0; i < slotCount; ++i) {
                        SlotInfo slot = new SlotInfo();
                        slot.id = reader.getInput().readShort();
                        slot.name = reader.getInput().readUTF();
                        slot.value = reader.getInput().readShort();
                        Game.slots.addElement(slot);
                    }
                    Game.getInstance().ready = reader.getInput().readBoolean();
                    // The trailing fields are optional: one flag byte per slot, all or none, then
                    // a server mode byte. Without the mode byte, MainCanvas.serverMode keeps its
                    // earlier value.
                    if (reader.getInput().available() > 0) {
                        for (int i = 0; i < slotCount; ++i) {
                            ((SlotInfo)Game.slots.elementAt(i)).flag = reader.getInput().readByte();
                        }
                    }
                    if (reader.getInput().available() > 0) {
                        MainCanvas.serverMode = reader.getInput().readByte();
                    }
                    // Server modes 1 and 2 swap the active label for the alternate one.
                    if (MainCanvas.serverMode == 1 || MainCanvas.serverMode == 2) {
                        GameStrings.activeLabel = GameStrings.alternateLabel;
                    }
                    GameMidlet.player.setName(LoginScreen.getInstance().loginField.getText());
                    GameSetup.init();
                    // With no pending room id an init request is sent; otherwise the lobby opens
                    // directly. In both cases the player id is then sent.
                    if (ItemFactory.pendingRoomId == -1) {
                        Network.getInstance().sendInit();
                    } else {
                        Game.getInstance().showLobby();
                    }
                    Network.getInstance().sendPlayerId(GameMidlet.player.id);
                    // The icon and segment image tables are replaced only after the profile is
                    // applied, dropping any images received through packets -80 and -98 before
                    // login.
                    ItemFactory.iconImages = new Hashtable();
                    ItemFactory.segmentImages = new Hashtable();
                    break;
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Decodes the battle actor block used by packet 50. Actors are read in columns: first each
     * actor's id, name, items, position and kind, then every team byte, every mood byte and every
     * health short, each in actor order. Ground items are appended to the same Vector, so it holds
     * ActorInfo entries followed by GroundItem entries. On an IOException the partly filled list
     * is returned.
     */
    public static Vector readActorList(PacketReader reader) {
        Vector list = new Vector();
        try {
            byte count = reader.getInput().readByte();
            for (int i = 0; i < count; ++i) {
                ActorInfo actor = new ActorInfo();
                actor.id = reader.getInput().readInt();
                actor.setName(reader.getInput().readUTF());
                byte itemCount = reader.getInput().readByte();
                for (int j = 0; j < itemCount; ++j) {
                    ItemSlot item = new ItemSlot(reader.getInput().readShort());
                    actor.addItem(item);
                }
                actor.x = reader.getInput().readShort();
                actor.y = reader.getInput().readShort();
                actor.kind = reader.getInput().readByte();
                list.addElement(actor);
            }
            for (int i = 0; i < count; ++i) {
                ActorInfo actor = (ActorInfo)list.elementAt(i);
                actor.team = reader.getInput().readByte();
            }
            for (int i = 0; i < count; ++i) {
                ActorInfo actor = (ActorInfo)list.elementAt(i);
                // The same inversion applies here: a mood byte of 40 is stored as 60.
                actor.mood = (byte)(100 - reader.getInput().readByte());
            }
            for (int i = 0; i < count; ++i) {
                ActorInfo actor = (ActorInfo)list.elementAt(i);
                actor.health = reader.getInput().readShort();
            }
            byte groundItemCount = reader.getInput().readByte();
            for (int i = 0; i < groundItemCount; ++i) {
                GroundItem groundItem = new GroundItem();
                groundItem.variant = reader.getInput().readByte();
                groundItem.itemId = reader.getInput().readShort();
                groundItem.amount = reader.getInput().readInt();
                groundItem.x = reader.getInput().readShort();
                groundItem.y = reader.getInput().readShort();
                list.addElement(groundItem);
            }
            // Board.path is cleared before the optional path block, so a path from an earlier
            // packet never survives. A new path is built only when the count byte is present and
            // positive.
            Board.path = null;
            byte pathCount = 0;
            if (reader.getInput().available() > 0) {
                pathCount = reader.getInput().readByte();
            }
            if (pathCount > 0) {
                Board.path = new Vector();
                for (int i = 0; i < pathCount; ++i) {
                    Position position = new Position();
                    position.id = reader.getInput().readShort();
                    position.x = reader.getInput().readShort();
                    position.y = reader.getInput().readShort();
                    position.dir = reader.getInput().readByte();
                    Board.path.addElement(position);
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads a byte count and then four bytes per record: side, item id, x and y. Every record is
     * marked as placed. Any exception is printed and yields null, which callers pass on to Game
     * unchanged.
     */
    private static Vector readSlotList(PacketReader reader) {
        try {
            byte count = reader.getInput().readByte();
            Vector records = new Vector();
            for (int i = 0; i < count; ++i) {
                ItemRecord record = new ItemRecord();
                record.side = reader.getInput().readByte();
                record.itemId = reader.getInput().readByte();
                record.x = reader.getInput().readByte();
                record.y = reader.getInput().readByte();
                record.placed = true;
                records.addElement(record);
            }
            return records;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each drop is read as a type byte, an item id short, a count byte, x and y shorts, then a
     * counted list of cells as byte pairs. An IOException is printed and null is returned. Callers
     * read this list before the slot list.
     */
    private static Vector readRewardList(PacketReader reader) {
        try {
            byte count = reader.getInput().readByte();
            Vector drops = new Vector();
            for (int i = 0; i < count; ++i) {
                Drop drop = new Drop();
                drop.type = reader.getInput().readByte();
                drop.itemId = reader.getInput().readShort();
                drop.count = reader.getInput().readByte();
                drop.x = reader.getInput().readShort();
                drop.y = reader.getInput().readShort();
                byte cellCount = reader.getInput().readByte();
                drop.cells = new Vector();
                for (int j = 0; j < cellCount; ++j) {
                    Position cell = new Position();
                    cell.x = reader.getInput().readByte();
                    cell.y = reader.getInput().readByte();
                    drop.cells.addElement(cell);
                }
                drops.addElement(drop);
            }
            return drops;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads an actor id, x and y shorts and a direction byte, and moves that actor through Game;
     * an IOException is printed and nothing is moved.
     */
    public static void handleMoveUpdate(PacketReader reader) {
        try {
            int id = reader.getInput().readInt();
            short x = reader.getInput().readShort();
            short y = reader.getInput().readShort();
            byte dir = reader.getInput().readByte();
            Game.getInstance();
            Game.moveActor(id, x, y, dir);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an actor id and a new name and renames that actor through Game; an IOException is
     * printed and no rename happens.
     */
    public static void handleNameUpdate(PacketReader reader) {
        try {
            int id = reader.getInput().readInt();
            String name = reader.getInput().readUTF();
            Game.getInstance();
            Game.renameActor(id, name);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

}
